/*
 * Rebuilds the shared AppState.applyRecords list from locally stored O2O applications. It then
 * either asks the server for more records or reports straight to the activity's handler with
 * message 14. Along the way it rebuilds activity.o2oApplyBankId, which ApplyRecordHandler later
 * trims and sends to the progress service.
 */
package com.bravirel.creditapply.activity;

import android.os.Message;

import com.bravirel.creditapply.database.CreditCardAppliedDao;
import com.bravirel.creditapply.domain.ApplyRecord;
import com.bravirel.creditapply.domain.CreditCardAppliedToO;
import com.bravirel.creditapply.http.ApiRequest;
import com.bravirel.creditapply.state.AppState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 申请记录异步加载
 */
 class ApplyRecordLoadThread extends Thread {
    final  ApplyRecordActivity activity;

    ApplyRecordLoadThread(ApplyRecordActivity applyRecordActivity) {
        this.activity = applyRecordActivity;
    }

    @Override
	 public void run() {

		 // Reset so that ids from an earlier run are not carried over; each card appends its bank
		 // id plus a trailing comma.
		 activity.o2oApplyBankId = "";
		 CreditCardAppliedDao db=new CreditCardAppliedDao(activity);
		 List<CreditCardAppliedToO> cards=db.findAll();

		 // The shared list object is reused when present and created otherwise, so it is never
		 // null after this point.
		 if(AppState.applyRecords==null)
			 AppState.applyRecords=new ArrayList<ApplyRecord>();
		 else
			 AppState.applyRecords.clear();
		 if(cards!=null){
			 for(int i=0;i<cards.size();i++){
				 ApplyRecord applyRecord=new ApplyRecord();

                activity.o2oApplyBankId=activity.o2oApplyBankId+cards.get(i).getBank_id()+",";
				 applyRecord.setCreate_time(cards.get(i).getData());
				 applyRecord.setBankImg(cards.get(i).getBankSrc());
				 applyRecord.setImg_url(cards.get(i).getCard_image());
				 applyRecord.setCard_name(cards.get(i).getCard_name());
				 applyRecord.setBankId(cards.get(i).getBank_id());
				 applyRecord.setApply_progress(cards.get(i).getApply_progress());
				 // Every locally stored card is marked O2O and claimed and given a fixed status
				 // text; ApplyRecordHandler merges server progress only into records flagged O2O.
				 applyRecord.setO2o(true);
				 applyRecord.setIs_claimed("1");
				 applyRecord.setStatus("已经受理");
				 applyRecord.setApply_statue(cards.get(i).getApplyStutue());
				 applyRecord.setIndexId(cards.get(i).getIndexId());
				 applyRecord.setAlertShowCount(cards.get(i).getAlertShowCount());
				 applyRecord.setId_md5(cards.get(i).getCard_id_md5());
				 AppState.applyRecords.add(applyRecord);
			 }
		 }
        // With an empty logBuffer no request is made and only local records are shown. Otherwise
        // its contents and errorBuffer's are sent as id and id_key, and
        // ApplyRecordResponseCallback appends the server records and sends 14 itself.
        if(!"".equals(AppState.logBuffer.toString())){
            final Map<String, String> requestParams = new HashMap<String, String>();
            requestParams.put("id", AppState.logBuffer.toString());
            requestParams.put("id_key",AppState.errorBuffer.toString());
            // 发送申请记录查询请求
            String url = "2/apply_record.json";
            ApiRequest.postJson(url, requestParams, new ApplyRecordResponseCallback(this));
        }else{
            Message msg = activity.handler.obtainMessage();
            msg.what = 14;
            activity.handler.sendMessage(msg);
        }

    }
}

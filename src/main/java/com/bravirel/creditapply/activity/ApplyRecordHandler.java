/*
 * Turns messages from the apply-record loaders into list updates on ApplyRecordActivity. Message
 * 14 copies the shared AppState.applyRecords into the activity's own list and binds or refreshes
 * the adapter. When O2O bank ids were collected, it also starts a BankProgressLoader thread.
 * Message 13 then merges that loader's progress results into matching records and into the local
 * database. The handler reads and writes the activity's fields directly, so 13 needs 14 to have
 * filled applyRecords and BankProgressLoader to have set progress.
 */
package com.bravirel.creditapply.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.bravirel.creditapply.adapter.ApplyRecordAdapter;
import com.bravirel.creditapply.database.CreditCardAppliedDao;
import com.bravirel.creditapply.domain.ApplyRecord;
import com.bravirel.creditapply.util.NetworkUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 申请记录列表解析处理
 *
 * 
 */
class ApplyRecordHandler extends Handler {
    final  ApplyRecordActivity activity ;

    ApplyRecordHandler(ApplyRecordActivity applyRecordActivity) {
        this.activity = applyRecordActivity;
    }

    @SuppressWarnings("unchecked")
    @Override
        public void handleMessage(Message msg) {
            // Every message closes the shared progress dialog first, including codes this switch
            // ignores.
            BaseActivity.dismissProgressDialog();
            switch (msg.what) {
                // ApplyRecordLoadThread or ApplyRecordResponseCallback fills AppState.applyRecords
                // before sending 14.
                case 14:
                    // 有结果数据
                    if (com.bravirel.creditapply.state.AppState.applyRecords != null && !com.bravirel.creditapply.state.AppState.applyRecords.isEmpty()) {

                        activity.tv_remind.setVisibility(View.GONE);
                        activity.lv_list.setVisibility(View.VISIBLE);
                        // 更新数据列表并刷新ListView
                        if (activity.applyRecords == null) {
                            activity.applyRecords = new ArrayList<ApplyRecord>();
                        } else {
                            activity.applyRecords.clear();
                        }
                        activity.applyRecords.addAll(com.bravirel.creditapply.state.AppState.applyRecords);

                        if (activity.adapter == null) {
                            activity.adapter = new ApplyRecordAdapter(activity, activity.applyRecords,
                                    activity.lv_list);
                            activity.lv_list.setAdapter(activity.adapter);
                        } else {
                            activity.adapter.notifyDataSetChanged();
                        }
                        // ApplyRecordLoadThread builds o2oApplyBankId as bank ids each followed by
                        // a comma, e.g. "3,7,"; the substring drops the final comma, giving "3,7"
                        // for the progress request.
                        if (activity.o2oApplyBankId != null && !"".equals(activity.o2oApplyBankId)) {
                            activity.o2oApplyBankId = activity.o2oApplyBankId.substring(0, activity.o2oApplyBankId.length() - 1);
                            // Without a network connection no progress request is made, so no 13
                            // follows and the records keep their stored progress.
                            if(NetworkUtil.isNetworkAvailable()){
                                BankProgressLoader bankProgressLoader = new BankProgressLoader(activity);
                                Thread t = new Thread(bankProgressLoader);
                                // The progress fetch runs on its own thread one step below normal
                                // priority. Its answer comes back as 13, or as 12, which this
                                // switch ignores.
                                t.setPriority(Thread.NORM_PRIORITY - 1);
                                t.start();
                            }
                        }
                    }
                    // 无结果数据
                    else {
                        activity.tv_remind.setVisibility(View.VISIBLE);
                        activity.lv_list.setVisibility(View.GONE);
                    }
                    break;
                // Sent by BankProgressLoader after it has stored activity.progress.
                case 13 :

                    // If either list is null, the records are left as they are.
                    if (activity.progress == null || activity.applyRecords == null) {
                        break;
                    }
                    CreditCardAppliedDao creditCardAppliedDao = new CreditCardAppliedDao(activity);

                    // Each progress entry is checked against every O2O record by bank id. A
                    // matching record gets that progress both in memory and in the stored row
                    // found by its index id, so several records of one bank all receive the same
                    // value.
                    for (int i = 0; i < activity.progress.size(); i++) {
                        for (int k = 0; k < activity.applyRecords.size(); k++) {
                            if (activity.applyRecords.get(k).isO2o()
                                    && activity.applyRecords.get(k).getBankId().equals(activity.progress.get(i).getBank_id())) {

                                activity.applyRecords.get(k).setApply_progress(activity.progress.get(i).getApply_progress());
                                HashMap<String, String> values = new HashMap<String, String>();
                                values.put("apply_progress", activity.progress.get(i).getApply_progress());
                                creditCardAppliedDao.updateByIndexId(values, activity.applyRecords.get(k).getIndexId());

                            }
                        }
                    }

                    // The rows are refreshed once, after all matches are applied.
                    activity.adapter.notifyDataSetChanged();
                    break ;
                default:
                    break;
            }
        }

}

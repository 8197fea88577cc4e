/*
 * Applies results to a QaskTwoFragment that it holds weakly. For every message it acts on, it
 * first dismisses the loading indicator. Codes 0, 1 and 2 map to a failure toast, step 3 or step 4
 * of the fragment's listener. Code 10 fills the questionnaire: the QAsk's three basic entries, its
 * bank list and four advanced entries each fill their label, hint and grid adapter. Stat events
 * record success 0 or 1, and code 2 records none.
 */
package com.bravirel.creditapply.fragment;

import android.os.Handler;
import android.os.Message;

import com.bravirel.creditapply.domain.StatEventData;
import com.bravirel.creditapply.domain.questionask.QAsk;
import com.bravirel.creditapply.stat.StatEvent;
import com.bravirel.creditapply.util.DisplayUtil;
import com.bravirel.creditapply.util.ViewUtil;

import java.lang.ref.WeakReference;

public class QaskHandler extends Handler {
    private final WeakReference<QaskTwoFragment> fragmentRef;

    public QaskHandler(WeakReference<QaskTwoFragment> ref) {
        // The reference is read on each message. If it has been cleared, that message is
        // ignored.
        this.fragmentRef = ref;
    }

    @Override
    public void handleMessage(Message msg) {
        QaskTwoFragment fragment = fragmentRef.get();
        // With no fragment, or one no longer added, the loading indicator is left as it is.
        if (fragment == null || !fragment.isAdded()) return;
        // dismissLoading is a static call, so it also runs for code 10 and for unknown codes.
        LoadingFragment.dismissLoading();
        switch (msg.what) {
            case 0:// 获取数据失败
                // A failure shows the toast and records nocard_Senior_info with success 0.
                DisplayUtil.showToast("获取数据失败");

                StatEvent event = new StatEvent("nocard_Senior_info");
                event.putString("success", "0");
                StatEventData.statTrack(event);
                break;
            case 1:// 成功
                // The listener may be null; the step change is then skipped, but the stat is still
                // recorded.
                if (fragment.listener != null) {
                    fragment.listener.onStepChanged(3);
                }
                StatEvent event2 = new StatEvent("nocard_Senior_info");
                event2.putString("success", "1");
                StatEventData.statTrack(event2);
                break;
            case 2: // 失败
                if (fragment.listener != null) {
                    fragment.listener.onStepChanged(4);
                }

                // Code 2 only changes the step; no stat event is sent.
                break;
            case 10:
                QAsk qAsk = (QAsk) msg.obj;
                // Needs both the basic and advanced lists. If either is null, nothing is filled,
                // even though the loading indicator was already dismissed.
                if (qAsk != null && qAsk.getBasic() != null && qAsk.getAdvanced() != null) {
                    // Each group sits in its own try, so a short list skips just that group. For
                    // example, with only two basic entries, get(2) throws and the other groups
                    // still fill.
                    try {
                        fragment.labelOne.setText(qAsk.getBasic().get(0).getTitle());
                        fragment.hintOne.setText(qAsk.getBasic().get(0).getDes());
                        // The second constructor argument numbers the groups 1 to 7, basic entries
                        // first, then advanced. The bank grid uses QaskAdapterMulty instead, whose
                        // items toggle independently.
                        QaskTwoFragment.QaskAdapter adapter = new QaskTwoFragment.QaskAdapter(fragment.getActivity(), 1, qAsk
                                .getBasic().get(0).getOpt());
                        fragment.gridOne.setAdapter(adapter);
                        ViewUtil.setGridViewHeightBasedOnChildren(fragment.gridOne, 3);
                    } catch (Exception e) {
                        // The error is printed and swallowed; a label or hint already set before
                        // the failure stays in place.
                        e.printStackTrace();
                    }

                    try {
                        fragment.labelTwo.setText(qAsk.getBasic().get(1).getTitle());
                        fragment.hintTwo.setText(qAsk.getBasic().get(1).getDes());
                        QaskTwoFragment.QaskAdapter adapter = new QaskTwoFragment.QaskAdapter(fragment.getActivity(), 2, qAsk
                                .getBasic().get(1).getOpt());
                        fragment.gridTwo.setAdapter(adapter);
                        ViewUtil.setGridViewHeightBasedOnChildren(fragment.gridTwo, 3);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        fragment.labelThree.setText(qAsk.getBasic().get(2).getTitle());
                        fragment.hintThree.setText(qAsk.getBasic().get(2).getDes());
                        QaskTwoFragment.QaskAdapter adapter = new QaskTwoFragment.QaskAdapter(fragment.getActivity(), 3, qAsk
                                .getBasic().get(2).getOpt());
                        fragment.gridThree.setAdapter(adapter);
                        ViewUtil.setGridViewHeightBasedOnChildren(fragment.gridThree, 3);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // The bank grid takes the whole getBank() list rather than an indexed
                        // entry, and it has no label or hint.
                        QaskTwoFragment.QaskAdapterMulty adapter = new QaskTwoFragment.QaskAdapterMulty(fragment.getActivity(),
                                qAsk.getBank());
                        fragment.bankGrid.setAdapter(adapter);
                        ViewUtil.setGridViewHeightBasedOnChildren(fragment.bankGrid, 3);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // Advanced entries 0 to 3 fill groups four to seven.
                        fragment.labelFour.setText(qAsk.getAdvanced().get(0).getTitle());
                        fragment.hintFour.setText(qAsk.getAdvanced().get(0).getDes());
                        QaskTwoFragment.QaskAdapter adapter = new QaskTwoFragment.QaskAdapter(fragment.getActivity(), 4, qAsk
                                .getAdvanced().get(0).getOpt());
                        fragment.gridFour.setAdapter(adapter);
                        ViewUtil.setGridViewHeightBasedOnChildren(fragment.gridFour, 3);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        fragment.labelFive.setText(qAsk.getAdvanced().get(1).getTitle());
                        fragment.hintFive.setText(qAsk.getAdvanced().get(1).getDes());
                        QaskTwoFragment.QaskAdapter adapter = new QaskTwoFragment.QaskAdapter(fragment.getActivity(), 5, qAsk
                                .getAdvanced().get(1).getOpt());
                        fragment.gridFive.setAdapter(adapter);
                        ViewUtil.setGridViewHeightBasedOnChildren(fragment.gridFive, 3);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        fragment.labelSix.setText(qAsk.getAdvanced().get(2).getTitle());
                        fragment.hintSix.setText(qAsk.getAdvanced().get(2).getDes());
                        QaskTwoFragment.QaskAdapter adapter = new QaskTwoFragment.QaskAdapter(fragment.getActivity(), 6, qAsk
                                .getAdvanced().get(2).getOpt());
                        fragment.gridSix.setAdapter(adapter);
                        ViewUtil.setGridViewHeightBasedOnChildren(fragment.gridSix, 3);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        fragment.labelSeven.setText(qAsk.getAdvanced().get(3).getTitle());
                        fragment.hintSeven.setText(qAsk.getAdvanced().get(3).getDes());

                        QaskTwoFragment.QaskAdapter adapter = new QaskTwoFragment.QaskAdapter(fragment.getActivity(), 7, qAsk
                                .getAdvanced().get(3).getOpt());
                        fragment.gridSeven.setAdapter(adapter);
                        ViewUtil.setGridViewHeightBasedOnChildren(fragment.gridSeven, 3);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            // Other codes only dismiss the loading indicator.
            default:
                break;
        }
    }
}

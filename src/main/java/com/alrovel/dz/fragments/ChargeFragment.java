/*
 * Shows a running charge for one charging post and lets the user go home or stop the charge.
 * onCreateView inflates the layout, and initViews asks StationFacade for the charge status,
 * passing this fragment as the TerminalListView that receives results. In that role,
 * showStatusList stores the live figures and signals the handler, scheduleStatus queues status
 * messages, showOption records the finished order and opens the end screen, and showFailedOption
 * turns result codes into dialogs. setStakeId and setChargeInfo must be called before the view is
 * created, because initViews reads both.
 */
package com.alrovel.dz.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.solbelio.activity.R;
import com.alrovel.dz.account.StationFacade;
import com.solbelio.activity.EleEndInfoOperActivity;
import com.solbelio.activity.MainActivity;
import com.alrovel.dz.activity.view.TerminalListView;
import com.alrovel.dz.json.AppUtils;
import com.alrovel.dz.json.ResponseHandler;
import com.alrovel.dz.bean.AppState;
import com.alrovel.dz.bean.Option;
import com.alrovel.dz.bean.TerminalInfo;
import com.alrovel.dz.bean.TerminalSummary;
import com.alrovel.dz.view.sweet.alert.AlertDialogHelper;
import com.alrovel.dz.view.sweet.alert.SweetAlertDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

@SuppressLint({"ValidFragment", "NewApi", "SetJavaScriptEnabled", "HandlerLeak"})
public class ChargeFragment extends Fragment implements View.OnClickListener, TerminalListView {
    private static View rootView;
    int stakeId;
    private Button confirmButton;
    public static int defaultDuration = 60;
    TextView moneyText;
    private ImageButton stopButton;
    TextView timeText;
    private TerminalSummary chargeInfo;
    // Set in onAttach and used for dialogs and messages. hostContext, by contrast, comes from the
    // constructor and is used for intents, toasts and the status request.
    Context context;
    private TerminalInfo currentOrder;
    TextView energyText;
    // Receives message types 1 to 4 from this class. ChargeStatusHandler is given this fragment.
    Handler handler = new ChargeStatusHandler(this);
    private SweetAlertDialog alertDialog = null;
    // Starts at 100 so that the one-minute stop rule in onClick cannot block before the first
    // status arrives. showStatusList replaces it with the server value.
    int minMinutes = 100;
    double unitPrice = 0.0d;
    double totalEnergy = 0.0d;
    private HashMap<String, String> params = null;
    private int retryCount = 0;
    // Mode 1 shows the home button and finishes the activity when the charge ends. Mode 2 sends a
    // broadcast instead.
    private int chargeMode = 1;
    Context hostContext;
    StationFacade presenter;
    private String chargeType;
    private String statusText;

    public void setStakeId(int stakeId) {
        this.stakeId = stakeId;
    }

    public ChargeFragment(Context host, int chargeMode, String chargeType) {
        this.hostContext = host;
        this.chargeMode = chargeMode;
        this.chargeType = chargeType;
    }

    private void initViews() {
        this.confirmButton = (Button) rootView.findViewById(R.id.home_button);
        this.stopButton = (ImageButton) rootView.findViewById(R.id.stop_btn);
        this.timeText = (TextView) rootView.findViewById(R.id.tv_0);
        this.energyText = (TextView) rootView.findViewById(R.id.tv_1);
        this.moneyText = (TextView) rootView.findViewById(R.id.tv_2);
        this.confirmButton.setOnClickListener(this);
        this.stopButton.setOnClickListener(this);
        // The home button is made visible only in mode 1. Other modes leave the layout's own
        // visibility unchanged.
        if (this.chargeMode == 1) {
            this.confirmButton.setVisibility(View.VISIBLE);
        }
        // The stake id is sent as a string. Results come back through the TerminalListView methods
        // below.
        StationFacade.loadChargeStatus(this.hostContext, this.stakeId + "", this);
        // A summary handed in through setChargeInfo before the view existed is shown in a pay
        // dialog right away.
        if (this.chargeInfo != null) {
            showPayDialog(this.chargeInfo.getContent());
        }
    }

    // Builds "amount&N能量块"; for example, amount "12.5" with 3 blocks gives "12.5&3能量块". It sends
    // this with the stake id to EleEndInfoOperActivity. It needs currentOrder from showOption. If
    // currentOrder is null, the exception is caught and a toast asks the user to switch modules to
    // refresh the screen.
    final void finishCharge() {
        try {
            String money = this.currentOrder.getAmount();
            String energy = this.currentOrder.getEnergyBlocks() + "能量块";
            String result = money + "&" + energy;
            Intent intent = new Intent(this.hostContext, EleEndInfoOperActivity.class);
            intent.putExtra("stakeId", this.stakeId + "");
            intent.putExtra("endResult", result);
            startActivity(intent);
            // Mode 2 notifies through a broadcast and keeps the activity. Any other mode finishes
            // the host activity if the fragment is still attached.
            if (this.chargeMode == 2) {
                Intent sendIntent = new Intent("com.alrovel.dz.cut_scan_imgw");
                this.hostContext.sendBroadcast(sendIntent);
            } else if (getActivity() != null) {
                getActivity().finish();
            }
            // Reset last, so it stays true if any earlier step throws.
            AppState.getInstance().setStarted(false);
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.showToast(this.hostContext, "充电结果返回异常，请切换模块更新界面");
        }
    }

    // Pending messages 1 to 3 are removed first, so no queued update runs behind the dialog. The
    // dialog is built once and reused; later calls only change its text.
    final void showWarningDialog(String message) {
        this.handler.removeMessages(1);
        this.handler.removeMessages(2);
        this.handler.removeMessages(3);
        if (this.alertDialog == null) {
            this.alertDialog = new SweetAlertDialog(this.hostContext, 1).setTitleText("温馨提示！");
        }
        this.alertDialog.setContentText(message);
        this.alertDialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.ele_rest_fragment_layout, container, false);
        this.presenter = new StationFacade();
        initViews();
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("fragmenthint");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("fragmenthint");
    }

    // Drops the pending handler messages and the dialog so that neither outlives the view.
    @Override
    public void onDestroyView() {
        this.handler.removeMessages(1);
        this.handler.removeMessages(2);
        this.handler.removeMessages(3);
        if (this.alertDialog != null) {
            this.alertDialog.dismiss();
            this.alertDialog = null;
        }
        super.onDestroy();
    }

    public void openMainActivity() {
        Intent intent = new Intent(this.hostContext, MainActivity.class);
        // The "updateChargingStatus" extra of 2 tells MainActivity to refresh the charging state
        // when it is brought forward.
        intent.putExtra("updateChargingStatus", 2);
        intent.setFlags(67108864);
        intent.addFlags(536870912);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_button:
                openMainActivity();
                return;
            case R.id.stop_btn:
                // Clicks are ignored while the stop button is hidden. For chargeType "0", stopping
                // is refused while minMinutes is below 1: with minMinutes 0 the user gets the
                // one-minute message, while with 1 or more, or with any other type, the confirm
                // dialog opens.
                if (this.stopButton.getVisibility() == View.VISIBLE) {
                    if (this.minMinutes < 1 && "0".equals(this.chargeType)) {
                        ResponseHandler.showMessage("一分钟后可结束充电", this.context);
                        return;
                    } else {
                        AlertDialogHelper.getInstance().showConfirm(new StartChargeClickListener(this), this.hostContext, "确定结束本次充电？");
                        return;
                    }
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.context = activity;
    }

    public void onSuccess(String msg) {
    }

    // Stores the order in currentOrder so that finishCharge can read it later. It then opens the
    // end screen with the whole TerminalInfo under "commonjson".
    @Override
    public void showOption(Option uiOption) {
        TerminalInfo terminalInfo = (TerminalInfo) uiOption.getData();
        this.currentOrder = terminalInfo;
        String money = terminalInfo.getAmount();
        String energy = terminalInfo.getEnergyBlocks() + " 能量块";
        String payInfo = terminalInfo.getModel() + " kw.h";
        String result = money + "&" + energy + "&" + payInfo + "&" + terminalInfo.getVersion();
        Intent intent = new Intent(this.hostContext, EleEndInfoOperActivity.class);
        Bundle notice = new Bundle();
        notice.putSerializable("commonjson", terminalInfo);
        intent.putExtras(notice);
        startActivity(intent);
    }

    // Expects exactly this order and these types: Integer, Double, Double, String. Any other order
    // throws ClassCastException. Message 4 hands the screen update to the handler's looper thread.
    @Override
    public void showStatusList(List<Object> params) {
        this.minMinutes = ((Integer) params.get(0)).intValue();
        this.unitPrice = ((Double) params.get(1)).doubleValue();
        this.totalEnergy = ((Double) params.get(2)).doubleValue();
        this.statusText = (String) params.get(3);
        this.handler.sendEmptyMessage(4);
    }

    // A delay of 0 sends the message at once, and any other value queues it for that many
    // milliseconds. Nothing is sent when the handler has no looper.
    @Override
    public void scheduleStatus(int messageType, long delay) {
        if (delay == 0) {
            if (this.handler.getLooper() != null) {
                this.handler.sendEmptyMessage(messageType);
            }
        } else if (this.handler.getLooper() != null) {
            this.handler.sendEmptyMessageDelayed(messageType, delay);
        }
    }

    // Code 14 reuses the pay dialog. Code 15 offers to call the post owner's phone taken from the
    // option's TerminalInfo. Code 16 offers to keep waiting or force an end. Any other code is
    // ignored.
    @Override
    public void showFailedOption(Option uiOption) {
        int level = uiOption.getCode();
        String message = uiOption.getMessage();
        if (level == 14) {
            showPayDialog(message);
        } else if (level == 15) {
            String host = ((TerminalInfo) uiOption.getData()).getOwnerPhone();
            AlertDialogHelper.getInstance().showConfirm(new DialPhoneClickListener(this, host), null, this.context, message, "确定", "联系桩主");
        } else if (level == 16) {
            AlertDialogHelper.getInstance().showConfirm(new PayClickListener(this), new DismissClickListener(this), this.context, message, "继续等待", "强制结束");
        }
    }

    public void setChargeInfo(TerminalSummary info) {
        this.chargeInfo = info;
    }

    // Only CancelClickListener is passed; the second button gets no listener.
    public void showPayDialog(String message) {
        AlertDialogHelper.getInstance().showConfirm(new CancelClickListener(this), null, this.context, message, "取消", "确认支付");
    }

    // Passes the raw result to ResponseHandler with no callbacks.
    @Override
    public void showError(String result) {
        ResponseHandler.handleResultWithCallback(result, this.hostContext, null, null);
    }
}

/*
 * Bottom sheet that mirrors the shared DlgDmData dialog state. It observes status and widget
 * LiveData, shows recognized input as quoted text, shows output text in one container and other
 * widgets as cards in another, and moves the avatar between idle, listen, recognize and speak.
 * When status returns to idle, a delayed message dismisses the sheet, and updateCloseTime and
 * showStatus share closeDelayTime to pick that delay. Text passed to newInstance is kept in
 * preDmData and shown once the view exists. The static show methods only send a local ACTION_SHOW
 * broadcast and do not create the fragment.
 */
package com.quavador.dev.assistant.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.biz.speech.core.ui.ItemViewHolder;
import com.quavador.dev.assistant.biz.speech.core.ui.SpeechItemUiFactory;
import com.quavador.dev.assistant.service.DDSConsole;
import com.quavador.dev.assistant.service.wechat.WechatSpeakService;
import com.quavador.dev.assistant.ui.widget.avatar.AvatarView;
import com.quavador.dev.speech.DlgDmData;
import com.quavador.dev.speech.model.SpeechWidget;
import com.quavador.dev.speech.model.TextInputWidget;
import com.quavador.dev.speech.model.TextOutputWidget;

import java.lang.ref.WeakReference;

/**
 * Bottom Dialog
 *
 */
public class DDSBottomSheetDialogFragment
        extends BottomSheetDialogFragment
        implements View.OnClickListener {
    private static final boolean DEBUG = false;
    public static final String TAG = "DDSBottomSheetDialogFra";

    public static final String EXTRA_TEXT = "extra_text";
    public static final String ACTION_SHOW = "com.quavador.action_show";

    /* 自动关闭Dialog, 默认等待时间 */
    private static final int CLOSE_SHORT_TIME = 1500;
    private static final int CLOSE_ACTIVITY_MSG = 101;

    @BindView(R.id.container_opt_text) FrameLayout optTextContainer;
    @BindView(R.id.container_opt_widget) FrameLayout optWidgetContainer;
    @BindView(R.id.listening_ipt) TextView tvListening;
    @BindView(R.id.iv_dialog_state) AvatarView ivDlgState;

    /**
     * Pixel size of card_widget_margin, applied on all four sides of card widgets.
     */
    @BindDimen(R.dimen.card_widget_margin) int cardMargin;
    private Unbinder unbinder;
    /**
     * 0 means close after CLOSE_SHORT_TIME once idle, and -1 means never close automatically. A
     * larger value is the delay in milliseconds, taken from a widget's keep-screen time.
     */
    private int closeDelayTime = 0;
    /**
     * Created in onCreate, so it posts to that thread's looper. It only ever carries the delayed
     * close message.
     */
    private Handler mHandler;
    private SpeechItemUiFactory factory;

    /**
     * Initial listening data from the arguments, shown once in onCreateView and then cleared.
     */
    private DlgDmData.DmData preDmData;

    /**
     * 预加载数据
     */
    public static DDSBottomSheetDialogFragment newInstance(String initText) {
        // The text travels in the arguments so onCreate can turn it into initial listening data.
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_TEXT, initText);

        DDSBottomSheetDialogFragment fragment = new DDSBottomSheetDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static void show(Context context) {
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context);
        Intent intent = new Intent(ACTION_SHOW);
        manager.sendBroadcast(intent);
    }

    public static void show(Context context, String extraText) {
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context);
        Intent intent = new Intent(ACTION_SHOW);
        intent.putExtra(EXTRA_TEXT, extraText);
        manager.sendBroadcast(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        factory = SpeechItemUiFactory.getInstance();
        mHandler = new WorkHandler(this);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing or empty text leaves preDmData null, so nothing is pre-shown.
            String result = bundle.getString(EXTRA_TEXT, null);
            if (!TextUtils.isEmpty(result)) {
                preDmData = DlgDmData.DmData.listening(result);
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        ((View) getView().getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));

        // 设置点击空白处可消失
        getDialog().setCanceledOnTouchOutside(true);
        // 展开BottomSheet
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from((View) getView().getParent());
        // Opens the sheet fully instead of at its peek height.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        // Only a cancel, by touching outside or pressing back, stops listening and speech.
        // dismiss() from onPause or from the close timer does not fire this listener.
        getDialog().setOnCancelListener(di -> {
            Log.d(TAG, "onCancel");
            DDSConsole.getConsole().stopListeningOrDialog();
            WechatSpeakService.stopSpeak(DDSBottomSheetDialogFragment.this.getContext());
        });

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_dds_dialog, container, false);
        unbinder = ButterKnife.bind(this,root);

        optWidgetContainer.removeAllViews();
        optTextContainer.removeAllViews();

        // The observers use the fragment as owner, which outlives the view, so onDestroyView
        // removes them. LiveData also replays its current value whenever the fragment becomes
        // active.
        DlgDmData.get().getStatus().observe(this, status -> showStatus(status));
        DlgDmData.get().getWidget().observe(this, widget -> showWidget(widget));
        ivDlgState.setOnClickListener(this);

        // The widget is shown before the status so that updateCloseTime has set closeDelayTime
        // before showStatus may schedule the close.
        if (preDmData != null) {
            showWidget(preDmData.widget);
            showStatus(preDmData.status);
            preDmData = null;
        }
        return root;
    }

    @Override
    public void onClick(View v) {
        // Any tap on the avatar is passed to the console.
        DDSConsole.getConsole().avatarClick();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the foreground always dismisses the sheet.
        dismiss();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * 展示SpeechWidget
     */
    private void showWidget(SpeechWidget widget) {
        Log.d(TAG, "receive widget: " + (widget == null ? "null" : widget.toString()));

        // updateCloseTime runs for every non-null widget and cancels any pending close, so new
        // content restarts the timer the next time status reaches idle.
        if (widget == null) return;
        updateCloseTime(widget);

        if (widget instanceof TextInputWidget) {
            String result = ((TextInputWidget) widget).getText();
            if (!TextUtils.isEmpty(result)) {
                // An empty text leaves the previous quoted text in place.
                tvListening.setText("\"" + result + "\"");
            }
        } else if (widget instanceof TextOutputWidget) {
            optTextContainer.removeAllViews();
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. Output text replaces the previous text
            // and clears any card.
            optTextContainer.addView(createView(widget), new FrameLayout.LayoutParams(-1, -2));
            optWidgetContainer.removeAllViews();
        } else {
            // Any other widget replaces the card but leaves the output text shown.
            optWidgetContainer.removeAllViews();

            View view = createView(widget);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2);
            params.setMargins(cardMargin, cardMargin, cardMargin, cardMargin);
            optWidgetContainer.addView(view, params);
        }
    }

    private void showStatus(int status) {
        Log.d(TAG, "receive status: " + status);
        // Status values other than 0 to 3 are ignored.
        switch (status) {
            case 0:
                ivDlgState.toIdle();
                // With closeDelayTime 0 the sheet closes after 1500 ms, with 3000 it closes after
                // 3000 ms, and with -1 nothing is scheduled.
                if (closeDelayTime == 0) {
                    mHandler.sendEmptyMessageDelayed(CLOSE_ACTIVITY_MSG, CLOSE_SHORT_TIME);
                } else if (closeDelayTime > 0) {
                    mHandler.sendEmptyMessageDelayed(CLOSE_ACTIVITY_MSG, closeDelayTime);
                }
                break;
            case 1:
                // Listening cancels a pending close and resets the delay to the short default.
                // This also clears a -1 set by an earlier widget.
                mHandler.removeMessages(CLOSE_ACTIVITY_MSG);
                closeDelayTime = CLOSE_SHORT_TIME;
                tvListening.setVisibility(View.VISIBLE);
                ivDlgState.toListen();
                break;
            case 2:
                ivDlgState.toRecognize();
                break;
            case 3:
                // Speaking hides and clears the recognized text until listening shows it again.
                tvListening.setVisibility(View.GONE);
                tvListening.setText(null);
                ivDlgState.toSpeak();
                break;
        }
    }

    private void updateCloseTime(SpeechWidget widget) {
        // Once the delay is -1, only a new listening status (case 1) resets it.
        if (closeDelayTime == -1) return;

        int keepTime = widget.getKeepScreenTime();
        /* 不自动关闭 */
        if (keepTime == -1) {
            closeDelayTime = -1;
        }
        // Keeps the longest delay above the default. Starting from 1500, a widget keeping 3000
        // sets 3000, and a later one keeping 2000 leaves it at 3000. After the -1 assignment above
        // this test is false, so -1 stays.
        if (keepTime > CLOSE_SHORT_TIME && keepTime > closeDelayTime) {
            closeDelayTime = widget.getKeepScreenTime();
        }
        mHandler.removeMessages(CLOSE_ACTIVITY_MSG);
    }

    private View createView(SpeechWidget widget) {
        int type = factory.getType(widget);

        // The holder is created without a parent. It is bound with true for both flags that
        // DialogItemAdapter passes as dialog-running and is-last, plus the child fragment manager.
        ItemViewHolder holder = factory.createView(type, getLayoutInflater(), null);
        holder.bind(widget, true, true, getChildFragmentManager());

        return holder.getView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Observers are removed before unbind() nulls the view fields, so no later status or
        // widget reaches them.
        ivDlgState.destroy();
        DlgDmData.get().getWidget().removeObservers(this);
        DlgDmData.get().getStatus().removeObservers(this);
        unbinder.unbind();
    }

    private static class WorkHandler extends Handler {
        /**
         * A weak reference lets the fragment be collected while a close message is pending, and
         * the message is then dropped.
         */
        private final WeakReference<DDSBottomSheetDialogFragment> wrFragment;

        WorkHandler(DDSBottomSheetDialogFragment fragment) {
            wrFragment = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            DDSBottomSheetDialogFragment dialogFragment = wrFragment.get();
            if (dialogFragment != null) {
                dialogFragment.handleMessage(msg);
            }
        }
    }

    private void handleMessage(Message msg) {
        // Only the close message is handled, and it dismisses the sheet.
        if (msg.what == CLOSE_ACTIVITY_MSG) {
            dismiss();
        }
    }

}

/*
 * Renders the voice dialog as a bottom sheet that mirrors UiPlayer: a State LiveData drives the
 * avatar animation and the recognized-speech line, and a widget LiveData drives the reply line and
 * a single card container. Cards come from ViewHolderFactory and are found again through the view
 * tag that BaseViewHolder sets, which lets later input text go into a WeChat input card instead of
 * the plain line. Observers are registered in onCreateView and removed in onDestroyView, and
 * canceling the sheet finishes the host activity.
 */
package ai.dui.xiaoting.ui.du4w.ui.carrier;

import ai.dui.xiaoting.pbsv.skillbus.export.SkillClient;
import ai.dui.xiaoting.ui.du4w.R;
import ai.dui.xiaoting.ui.du4w.UiPlayer;
import ai.dui.xiaoting.ui.du4w.export.State;
import ai.dui.xiaoting.ui.du4w.export.model.BaseOutputWidget;
import ai.dui.xiaoting.ui.du4w.export.model.BaseWidget;
import ai.dui.xiaoting.ui.du4w.export.model.TextInputWidget;
import ai.dui.xiaoting.ui.du4w.export.model.TextOutputWidget;
import ai.dui.xiaoting.ui.du4w.export.model.WechatReceiveWidget;
import ai.dui.xiaoting.ui.du4w.ui.avatar.AvatarView;
import ai.dui.xiaoting.ui.du4w.ui.widget.BaseViewHolder;
import ai.dui.xiaoting.ui.du4w.ui.widget.ViewHolderFactory;
import ai.dui.xiaoting.ui.du4w.ui.widget.WechatConfirmViewHolder;
import ai.dui.xiaoting.ui.du4w.ui.widget.WechatInputViewHolder;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class DialogUiFragment extends BottomSheetDialogFragment implements View.OnClickListener {
    /**
     * The tag under which DialogActivity shows and looks up this sheet; both lookups depend on it.
     */
    public final static String TAG = "DialogUiFragment";
    private AvatarView avatarView;
    private FrameLayout flWidget;
    private TextView tvNlgOpt;
    private TextView tvAsrIpt;
    /**
     * Taken from the activity in onActivityCreated and used to inflate cards; it is not the
     * inflater passed to onCreateView.
     */
    private LayoutInflater inflater;
    /**
     * Margin in pixels applied to all four sides of each card, read in onCreateView.
     */
    private int cardMargin;

    public static DialogUiFragment newInstance() {
        DialogUiFragment fragment = new DialogUiFragment();
        return fragment;
    }

    public DialogUiFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The fragment view's parent is the bottom-sheet container created by the dialog; clearing
        // its background lets the layout show through, and setting EXPANDED opens the sheet at
        // full height.
        View view = (View) getView().getParent();
        view.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        getDialog().setCanceledOnTouchOutside(true);
        BottomSheetBehavior behavior = BottomSheetBehavior.from(view);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        inflater = LayoutInflater.from(getActivity());
        Log.d(TAG, "onActivityCreated");

        // Touching outside or pressing back cancels the dialog; finishing the activity here keeps
        // the empty transparent activity from staying on screen.
        getDialog().setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.du4w_activity_dialog, container, false);
        cardMargin = getResources().getDimensionPixelOffset(R.dimen.du4w_card_margin);
        tvAsrIpt = rootView.findViewById(R.id.listening_ipt);
        tvNlgOpt = rootView.findViewById(R.id.nlg_opt);
        flWidget = rootView.findViewById(R.id.container_opt_widget);
        avatarView = rootView.findViewById(R.id.iv_dialog_state);

        // Starts from a blank screen with an idle avatar before the observers deliver the current
        // LiveData values.
        clear();
        avatarView.toIdle();

        // Both observers use this fragment as lifecycle owner and are removed again in
        // onDestroyView.
        UiPlayer.get().getState().observe(this, stateObserver);
        UiPlayer.get().getWidget().observe(this, widgetObserver);

        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the avatar ends the whole dialog through SkillClient.
                SkillClient.get().stopDialog();
            }
        });

        return rootView;
    }

    @Override
    public void onClick(View v) {
        SkillClient.get().avatarClick(null);
    }

    private Observer<State> stateObserver = new Observer<State>() {
        @Override
        public void onChanged(@Nullable State state) {
            // Null states are ignored, so the screen keeps its last state.
            if(state != null){
                onStateChanged(state);
            }
        }
    };

    private Observer<BaseWidget> widgetObserver = new Observer<BaseWidget>() {
        @Override
        public void onChanged(@Nullable BaseWidget msg) {
            // Null is passed on, which empties the card container.
            onWidgetChanged(msg);
        }
    };

    private void onStateChanged(State state) {
        switch (state) {
            case IDLE:
                avatarView.toIdle();
                break;
            case LISTENING:
                // While a WeChat input card is shown the spoken text goes into that card, so the
                // separate line is hidden; otherwise it is shown blank for the new utterance.
                boolean show = needShowAsrInputView();
                if (show) {
                    tvAsrIpt.setVisibility(View.VISIBLE);
                    tvAsrIpt.setText(null);
                } else {
                    tvAsrIpt.setVisibility(View.GONE);
                }
                //人形动画条
                avatarView.toListen();
                break;
            case PROCESSING:
                avatarView.toRecognize();
                break;
            case SPEAKING:
                avatarView.toSpeak();
                break;
            // Any other state leaves the screen unchanged.
            default:
                break;
        }
    }

    private void onWidgetChanged(BaseWidget widget) {
        if (widget == null) {
            flWidget.removeAllViews();
            return;
        }
        if (widget instanceof TextInputWidget) {
            String text = ((TextInputWidget) widget).getText();
            //实时显示ASR回调的文字
            View childView = flWidget.getChildAt(0);
            Object tag = childView != null ? childView.getTag() : null;
            if (tag instanceof WechatInputViewHolder) {
                WechatInputViewHolder holder = (WechatInputViewHolder) tag;
                holder.input(text);
            } else {
                //ASR回调的过程中，如果界面已经显示了卡片，则去掉卡片，避免卡片和语句同屏; 微信确认卡片不去掉
                if (!(tag instanceof WechatConfirmViewHolder)) {
                    flWidget.removeAllViews();
                }
                tvAsrIpt.setVisibility(View.VISIBLE);
                // For example the text play music is shown wrapped in double quotes; empty or null
                // text blanks the line but keeps it visible.
                if (TextUtils.isEmpty(text)) {
                    tvAsrIpt.setText(null);
                } else {
                    tvAsrIpt.setText("\"" + text + "\"");
                }
            }
        } else {
            // The input line is hidden when it holds no text, and always for a received WeChat
            // message even if text remains.
            if (TextUtils.isEmpty(tvAsrIpt.getText())) {
                Log.d(TAG, "set asr input gone");
                tvAsrIpt.setVisibility(View.GONE);
            }
            if (widget instanceof WechatReceiveWidget) {
                tvAsrIpt.setVisibility(View.GONE);
            }

            // Only output widgets carry reply text; other widgets hide the reply line.
            if (widget instanceof BaseOutputWidget) {
                tvNlgOpt.setVisibility(View.VISIBLE);
                tvNlgOpt.setText(((BaseOutputWidget) widget).getNlg());
            } else {
                tvNlgOpt.setVisibility(View.GONE);
            }

            if (widget instanceof TextOutputWidget) {
                // 简单文本回复只显示nlg文字，无需展示卡片
                return;
            }

            // The factory picks the holder for this widget type, and bind receives this sheet's
            // child fragment manager. A text-only reply returns above before this point, so any
            // card already shown stays.
            BaseViewHolder vh = ViewHolderFactory.get().createView(widget, inflater, flWidget);
            vh.bind(widget, getChildFragmentManager());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(cardMargin, cardMargin, cardMargin, cardMargin);

            // Removing before adding keeps a single card, which the child-0 lookups rely on.
            flWidget.removeAllViews();
            flWidget.addView(vh.getView(), params);
        }
    }

    /**
     * Returns false only when the current card is a WeChat input card.
     */
    private boolean needShowAsrInputView() {
        View childView = flWidget.getChildAt(0);
        Object tag = childView != null ? childView.getTag() : null;
        if (tag instanceof WechatInputViewHolder) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Drops any card and resets both text lines to empty and hidden; used when the view is created
     * and when it is destroyed.
     */
    private void clear() {
        Log.d(TAG, "clear");
        flWidget.removeAllViews();
        tvAsrIpt.setText(null);
        tvAsrIpt.setVisibility(View.GONE);
        tvNlgOpt.setText(null);
        tvNlgOpt.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(TAG, "onDestroyView");
        // Releases the avatar before the views are cleared; removing the observers stops LiveData
        // updates from reaching views that are gone.
        avatarView.destroy();
        clear();
        UiPlayer.get().getState().removeObservers(this);
        UiPlayer.get().getWidget().removeObservers(this);
    }
}

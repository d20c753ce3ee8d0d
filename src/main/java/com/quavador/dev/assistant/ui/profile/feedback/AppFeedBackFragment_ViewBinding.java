/*
 * Connects an AppFeedBackFragment to its inflated layout: the constructor looks up five views by
 * id and stores each, cast to its expected type, in the fragment's fields. unbind clears them
 * again, so the fragment holds no views after teardown.
 */
package com.quavador.dev.assistant.ui.profile.feedback;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavador.dev.assistant.R;

public class AppFeedBackFragment_ViewBinding implements Unbinder {
  private AppFeedBackFragment target;

  @UiThread
  public AppFeedBackFragment_ViewBinding(AppFeedBackFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from source, so the
    // layout must contain all five views.
    target.idFeedbackQuestionType = Utils.findRequiredViewAsType(source, R.id.id_feedback_question_type, "field 'idFeedbackQuestionType'", TextView.class);
    target.etFeedbackContactWay = Utils.findRequiredViewAsType(source, R.id.et_feedback_contact_way, "field 'etFeedbackContactWay'", EditText.class);
    target.etFeedbackContent = Utils.findRequiredViewAsType(source, R.id.et_feedback_content, "field 'etFeedbackContent'", EditText.class);
    target.idFeedbackRvPhoto = Utils.findRequiredViewAsType(source, R.id.id_feedback_rv_photo, "field 'idFeedbackRvPhoto'", RecyclerView.class);
    target.tvContentLength = Utils.findRequiredViewAsType(source, R.id.tv_content_length, "field 'tvContentLength'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppFeedBackFragment target = this.target;
    // Because target was nulled by the first call, a second unbind call throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idFeedbackQuestionType = null;
    target.etFeedbackContactWay = null;
    target.etFeedbackContent = null;
    target.idFeedbackRvPhoto = null;
    target.tvContentLength = null;
  }
}

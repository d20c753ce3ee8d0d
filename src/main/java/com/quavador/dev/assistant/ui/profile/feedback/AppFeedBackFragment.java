/*
 * Collects a feedback report (question type, contact, text and optional pictures) and submits it.
 * The commit menu item runs checkUploadFeedBack, which validates the three text fields, fills
 * mUploadFeedBackBody and hands uploadImages to the injected executor. Each selected picture is
 * uploaded on its own, and the callbacks collect URLs into uploadImageResults. Once all of them
 * have arrived, or right away if there are none, uploadFeedBackInfo sends the body with the URLs
 * as a JSON array. A wait dialog stays up from validation until the final success or an error.
 */
package com.quavador.dev.assistant.ui.profile.feedback;

import ai.dui.xiaoting.pbsv.auth.Api;
import ai.dui.xiaoting.pbsv.auth.ResponseCallback;
import ai.dui.xiaoting.pbsv.auth.user.UploadFeedBackBody;
import ai.dui.xiaoting.pbsv.auth.user.UploadImageResult;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.dds.DuiMainProcess;
import com.quavador.dev.assistant.ui.ActionBarActivity;
import com.quavador.dev.assistant.ui.widget.SingleWheelBottomDialog;
import com.quavador.dev.assistant.ui.widget.picture.PhotoViewShowFragment;
import com.quavador.dev.core.common.UriUtils;
import com.quavador.dev.core.ui.AppActionBar;
import com.quavador.dev.core.ui.AppBaseFragment;
import com.quavador.dev.core.ui.dialog.WaitDialog;
import com.google.gson.Gson;

import dagger.android.support.AndroidSupportInjection;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import javax.inject.Inject;

public class AppFeedBackFragment extends AppBaseFragment {
    /**
     * Argument key whose string pre-fills the contact field.
     */
    public static final String ARG_PHONE = "arg_phone";

    @BindView(R.id.id_feedback_question_type)
    TextView idFeedbackQuestionType;
    @BindView(R.id.et_feedback_content)
    EditText etFeedbackContent;
    @BindView(R.id.id_feedback_rv_photo)
    RecyclerView idFeedbackRvPhoto;
    @BindView(R.id.tv_content_length)
    TextView tvContentLength;
    @BindView(R.id.et_feedback_contact_way)
    EditText etFeedbackContactWay;
    Unbinder unbinder;
    @Inject
    Executor mExecutor;
    /**
     * Request code passed to startActivityForResult and matched in onActivityResult; results with
     * any other code are ignored there.
     */
    private final int REQUEST_CODE_ADD_PICTURE = 257;//从系统选择相册的RequestCode

    /**
     * Options for the question-type wheel, filled by initTypeData.
     */
    private List<String> mTypeData = new ArrayList<>();
    /**
     * Created on the first tap and reused afterwards.
     */
    private SingleWheelBottomDialog mSingleWheelDialog;
    private PictureSelectAdapter mAdapter;

    // 自己定义的一个反馈信息
    private UploadFeedBackBody mUploadFeedBackBody;
    private WaitDialog mWaitDialog;
    /**
     * Image URLs collected for the current submission. Each submission replaces it with a new
     * list, and it is volatile so the worker and callback threads see the replacement. Callbacks
     * compare their own list against it to ignore results from an earlier submission.
     */
    private volatile List<String> uploadImageResults;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_app_feedback, container, false);
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initTypeData();
        initAdapter();
        Bundle args = getArguments();
        if (args != null) {
            etFeedbackContactWay.setText(args.getString(ARG_PHONE));
        }
        etFeedbackContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the character count over 200; for example, 37 typed characters show as
                // 37/200. This code only displays the limit.
                tvContentLength.setText((TextUtils.isEmpty(s) ? 0 : s.length()) + "/200");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Tapping the type field opens the single-choice wheel.
        idFeedbackQuestionType.setOnClickListener(v -> showSingleSelectDialog());
    }

    @Override
    protected boolean onAppActionBarMenuCreated(MenuInflater menuInflater, AppActionBar menuHost) {
        menuHost.inflateMenu(menuInflater, R.menu.menu_feedback_commit);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Runs validation and then the upload; returning true consumes the click.
        if (item.getItemId() == R.id.commit) {
            checkUploadFeedBack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 展示单项选择的弹框
     */
    private void showSingleSelectDialog() {
        if (mSingleWheelDialog == null) {
            mSingleWheelDialog = new SingleWheelBottomDialog(getContext(),
                    mTypeData, new SingleWheelBottomDialog.OnSingleWheelListener() {
                @Override
                public void onSure(int position, String data) {
                    // The chosen text becomes the question type, which checkUploadFeedBack reads
                    // and requires to be non-empty.
                    idFeedbackQuestionType.setText(data);
                    mSingleWheelDialog.dismiss();
                }

                @Override
                public void onCancel() {
                    mSingleWheelDialog.dismiss();
                }
            });
        }
        mSingleWheelDialog.show();
    }

    /**
     * 初始化问题类型数据
     */
    private void initTypeData() {
        mTypeData.add("设备使用");
        mTypeData.add("APP");
        mTypeData.add("功能与设计建议");
        mTypeData.add("内容版权");
        mTypeData.add("其他");
    }

    /**
     * 判定是否可以提交
     */
    private void checkUploadFeedBack() {
        String questionType = idFeedbackQuestionType.getText().toString();
        // Checks run in the order type, contact, content. The first empty field shows a toast and
        // stops the method, so nothing is sent.
        if (TextUtils.isEmpty(questionType)) {
            Toast.makeText(getContext(), "请选择问题类型", Toast.LENGTH_SHORT).show();
            return;
        }
        String contactWay = etFeedbackContactWay.getText().toString();
        if (TextUtils.isEmpty(contactWay)) {
            Toast.makeText(getContext(), "请输入手机号码", Toast.LENGTH_SHORT).show();
            return;
        }

        String feedbackContent = etFeedbackContent.getText().toString();
        if (TextUtils.isEmpty(feedbackContent)) {
            Toast.makeText(getContext(), "请填下问题或者新想法", Toast.LENGTH_SHORT).show();
            return;
        }

        // A new body is built for each submission, so a retry does not carry fields such as
        // imageUrl from an earlier attempt.
        mUploadFeedBackBody = new UploadFeedBackBody();
        // 用户昵称,使用当前用户ID
        mUploadFeedBackBody.setUserNickname(String.valueOf(Api.get().getAuthManager().getCurrUserId()));
        mUploadFeedBackBody.setUserPhone(contactWay);
        mUploadFeedBackBody.setContent(feedbackContent);
        // 操作系统类型,提交 android
        mUploadFeedBackBody.setDeviceTag("android");
        mUploadFeedBackBody.setType(questionType);
        // The dialog is shown before the work moves to the executor. It is dismissed only by the
        // later success or error callbacks.
        showWaitDialog();
        mExecutor.execute(this::uploadImages);
    }

    private void uploadImages() {
        int count = mAdapter.getItemCount();
        final List<String> results = new ArrayList<>();
        uploadImageResults = results;
        // The code counts pictures as getItemCount() - 1, treating the last adapter item as not a
        // picture, so more than one item means at least one picture. With two pictures, for
        // example, the count is 3 and indices 0 and 1 are uploaded.
        if (count > 1) {
            // If the fragment is detached, the cache path stays an empty string.
            String pathDir = "";
            Context context = getContext();
            if (context != null) {
                pathDir = context.getCacheDir().getAbsolutePath();
            }
            for (int i = 0; i < count - 1; i++) {
                // Turns the picked content Uri into a file path for the upload call.
                String path = UriUtils.getRealPathFromUri(getContext(), mAdapter.getData().get(i));
                Api.get().getUserManager().uploadImageFile(path, pathDir, new ResponseCallback<UploadImageResult>() {
                    @Override
                    public void onSuccess(UploadImageResult result) {
                        // Only results for the list that is still current are counted. A newer
                        // submission replaces uploadImageResults, so stale callbacks are dropped.
                        if (results == uploadImageResults) {
                            uploadImageItemSuc(result);
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorInfo) {
                        // A failed picture ends the wait and shows the error text. The collected
                        // list then never reaches the picture count, so this submission's feedback
                        // is not sent.
                        dismissWaitDialog();
                        Context ctx = getContext();
                        if (ctx != null) {
                            Toast.makeText(ctx, errorInfo, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        } else {
            uploadFeedBackInfo();
        }
    }

    /**
     * Synchronized so that, if callbacks arrive on different threads, the add and the size check
     * act as one step and only the callback that completes the set sends the feedback. URLs are
     * stored in completion order, not selection order.
     */
    private synchronized void uploadImageItemSuc(UploadImageResult result) {
        uploadImageResults.add(result.getUrl());
        // With two pictures the item count is 3, so sending starts when the second URL is added.
        if (uploadImageResults.size() == mAdapter.getItemCount() - 1) {
            uploadFeedBackInfo();
        }
    }

    private void uploadFeedBackInfo() {
        // With no pictures the list is empty and imageUrl stays unset. Otherwise it becomes a JSON
        // array of the URLs, such as ["u1","u2"].
        if (uploadImageResults != null && uploadImageResults.size() > 0) {
            mUploadFeedBackBody.setImageUrl(new Gson().toJson(uploadImageResults));
        }
        String deviceName = getDeviceName();
        // The current user ID and the device name are sent along with the body.
        Api.get().getUserManager().uploadFeedbackInfo(String.valueOf(Api.get().getAuthManager().getCurrUserId()), deviceName,
                mUploadFeedBackBody, new ResponseCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        dismissWaitDialog();
                        Context ctx = getContext();
                        if (ctx != null) {
                            Toast.makeText(ctx, "提交反馈信息成功", Toast.LENGTH_SHORT).show();
                        }
                        // Only success calls finishActivity. After an error the form keeps its
                        // input for another try.
                        finishActivity();
                    }

                    @Override
                    public void onError(String errorCode, String errorInfo) {
                        dismissWaitDialog();
                        Context ctx = getContext();
                        if (ctx != null) {
                            Toast.makeText(ctx, errorInfo, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    private String getDeviceName() {
        return DuiMainProcess.get().getDeviceName();
    }

    /**
     * 初始化Adapter
     */
    private void initAdapter() {
        // The callbacks send a tap on a picture to the viewer, a tap on the add item to the system
        // picker, and a delete to the adapter itself.
        mAdapter = new PictureSelectAdapter(3, new OnPictureSelectListener() {
            @Override
            public void onClickSelectedPicture(int position, RecyclerView.Adapter adapter) {
                //移除最后一个，防止进一步操作数据源
                showPictureActivity(mAdapter.getData().subList(0, mAdapter.getItemCount() - 1), position);
            }

            @Override
            public void onClickTakePicture(RecyclerView.Adapter adapter) {
                addPictureFromSysPictures();
            }

            @Override
            public void onClickDeletePicture(int position, RecyclerView.Adapter adapter) {
                ((PictureSelectAdapter) adapter).removePictureDataByPosition(position);
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        idFeedbackRvPhoto.setLayoutManager(manager);
        //设置条目之间间隔边距
        idFeedbackRvPhoto.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds 10 pixels of gap to the right of each item in the horizontal strip.
                outRect.right += 10;
            }
        });
        idFeedbackRvPhoto.setAdapter(mAdapter);
    }

    private void showPictureActivity(List<Uri> uris, int pos) {
        Bundle bundle = new Bundle();
        // Copied because putParcelableArrayList needs an ArrayList, and the copy is no longer a
        // subList view of the adapter's data.
        ArrayList<Uri> arrayList = new ArrayList<>(uris);
        bundle.putParcelableArrayList("arg_uris", arrayList);
        bundle.putInt("arg_position", pos);
        ActionBarActivity.showFragment(getContext(), PhotoViewShowFragment.class, bundle);
    }

    /**
     * 调用系统选择照片
     */
    private void addPictureFromSysPictures() {
        // ACTION_GET_CONTENT with an image MIME type and CATEGORY_OPENABLE asks for a picker that
        // returns an openable image.
        final Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // If no app can handle the intent, nothing happens, because starting it would throw
        // ActivityNotFoundException.
        if (getActivity() != null
                && intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_CODE_ADD_PICTURE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked here; a missing intent or Uri, as happens on cancel, is
        // ignored.
        if (requestCode == REQUEST_CODE_ADD_PICTURE && data != null && data.getData() != null) {
            // A Uri that is already selected is refused with a toast, so the same picture is not
            // uploaded twice.
            if (mAdapter.getData().contains(data.getData())) {
                Toast.makeText(getContext(), "不能选择重复文件", Toast.LENGTH_SHORT).show();
                return;
            }
            mAdapter.addPictureData(data.getData());
        }
    }

    private void showWaitDialog() {
        if (mWaitDialog == null) {
            mWaitDialog = new WaitDialog(getContext());
        }
        mWaitDialog.show();
    }

    private void dismissWaitDialog() {
        // isAdded stops a dismiss after the fragment has left its activity, which can happen when
        // a network callback returns late.
        if (mWaitDialog != null && mWaitDialog.isShowing() && isAdded()) {
            mWaitDialog.dismiss();
        }
    }

    @Override
    public int getTitleResource() {
        return R.string.main_feedback_title;
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so mExecutor is set before any upload uses it.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife view bindings made in onCreateView.
        unbinder.unbind();
    }
}

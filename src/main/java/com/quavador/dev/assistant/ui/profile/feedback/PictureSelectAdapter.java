/*
 * Backs a grid of picked images that starts out holding only a take-picture marker; each addition
 * is inserted just before that marker. Binding hides any row at or past the size limit, so the
 * marker disappears once the limit is reached. Taps are routed to an OnPictureSelectListener,
 * which decides what happens, for example calling addPictureData or removePictureDataByPosition on
 * the adapter it is handed.
 */
package com.quavador.dev.assistant.ui.profile.feedback;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quavador.dev.assistant.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class PictureSelectAdapter extends RecyclerView.Adapter<PictureSelectAdapter.PictureSelectViewHolder> {
    //拍照
    private static final Uri TAKE_PICTURE_FLAG = new Uri.Builder().build();
    /**
     * Maximum number of pictures; the one-argument constructor leaves it unbounded.
     */
    private int mMaxSize = Integer.MAX_VALUE;
    private List<Uri> mData;
    private OnPictureSelectListener mOnPictureSelectListener;

    PictureSelectAdapter(int maxSize, OnPictureSelectListener listener) {
        mData = new ArrayList<>();
        mData.add(TAKE_PICTURE_FLAG);
        mOnPictureSelectListener = listener;
        mMaxSize = maxSize;
    }

    public PictureSelectAdapter(OnPictureSelectListener listener) {
        mData = new ArrayList<>();
        mData.add(TAKE_PICTURE_FLAG);
        mOnPictureSelectListener = listener;
    }
    public List<Uri> getData() {
        return mData;
    }

    void addPictureData(Uri uri) {
        // getItemCount() - 1 is the picture count without the marker. With maxSize 3 and data [a,
        // b, marker], 2 < 3 holds, so c goes to index 2, giving [a, b, c, marker]; a further add
        // finds 3 < 3 false and is dropped without notice.
        if (getItemCount() - 1 < mMaxSize) {
            mData.add(getItemCount() - 1, uri);
            notifyDataSetChanged();
        } 
    }

    /**
     * pos indexes the same list, marker included, so the caller must pass a picture position;
     * removing the last index removes the marker.
     */
    void removePictureDataByPosition(int pos) {
        mData.remove(pos);
        notifyDataSetChanged();
    }

    @Override
    @NonNull
    public PictureSelectViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.list_settings_feedback_pictures, null);
        return new PictureSelectViewHolder(view, mOnPictureSelectListener);
    }

    @Override
    public void onBindViewHolder( @NonNull PictureSelectViewHolder holder, int position) {
        // Rows at index mMaxSize or beyond are hidden. With maxSize 3 and three pictures, the
        // marker sits at index 3 and is hidden, so no more pictures can be taken.
        holder.bind(mData.get(position), position < mMaxSize);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Non-static so its click handlers can read the adapter's list and limit.
     */
    public class PictureSelectViewHolder extends RecyclerView.ViewHolder{
        private View mItemView;
        private ImageView mImg;
        private ImageView mDelete;
        private OnPictureSelectListener mOnPictureSelectListener;

        PictureSelectViewHolder(@NonNull View itemView, OnPictureSelectListener onPictureSelectListener) {
            super(itemView);
            mOnPictureSelectListener = onPictureSelectListener;
            findView(itemView);
        }

        private void findView(View view) {
            mItemView = view;
            mImg = (ImageView) mItemView.findViewById(R.id.item_iv_img);
            mDelete = (ImageView) mItemView.findViewById(R.id.item_iv_delete);

            mImg.setOnClickListener(v -> {
                int adapterPosition = getAdapterPosition();
                // The position check mirrors the visibility rule in onBindViewHolder, so a hidden
                // marker row cannot trigger a take-picture callback; NO_POSITION means the row
                // currently has no adapter position.
                if (mOnPictureSelectListener != null && getItemCount() > 0
                        && adapterPosition != RecyclerView.NO_POSITION && adapterPosition < mMaxSize) {
                    if (TAKE_PICTURE_FLAG.equals(mData.get(adapterPosition))) {
                        mOnPictureSelectListener.onClickTakePicture(PictureSelectAdapter.this);
                    } else {
                        mOnPictureSelectListener.onClickSelectedPicture(adapterPosition, PictureSelectAdapter.this);
                    }
                }
            });

            mDelete.setOnClickListener(v -> {
                // Delete is only made visible on picture rows, so the position passed here refers
                // to a picture.
                if (mOnPictureSelectListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    mOnPictureSelectListener.onClickDeletePicture(getAdapterPosition(), PictureSelectAdapter.this);
                }
            });
        }

        /**
         * When show is false the whole row is hidden. Otherwise a picture loads from its Uri,
         * scaled to the image view by fit, and the marker shows the take-picture drawable without
         * a delete button.
         */
        public void bind(Uri uri, boolean show) {
            if (show) {
                mItemView.setVisibility(View.VISIBLE);
                if (!TAKE_PICTURE_FLAG.equals(uri)) {
                    mDelete.setVisibility(View.VISIBLE);
                    Picasso.get().load(uri).fit().into(mImg);
                } else {
                    mDelete.setVisibility(View.GONE);
                    Picasso.get().load(R.drawable.btn_take_pictures).into(mImg);
                }
            } else {
                mItemView.setVisibility(View.GONE);
            }

        }
    }
}

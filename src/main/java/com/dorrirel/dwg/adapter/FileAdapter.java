/*
 * Lists Doc entries for ManageActivity, showing each file's name and offering open and delete
 * actions. Tapping a row calls activity.onDocItemOpen. The row's right-hand control opens a popup
 * whose view deletes the doc, first through activity.onDocItemDelete and then from the docs list
 * held here. The adapter keeps the list reference passed to setDocs, so a removal here changes the
 * caller's list too.
 */
package com.dorrirel.dwg.adapter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrirel.dwg.App;
import com.dorrirel.dwg.ac.ManageActivity;
import com.dorrirel.dwg.bean.Doc;
import com.dorrirel.dwg.databinding.FileItemBinding;
import com.dorrirel.dwg.databinding.FileItemDeleteBinding;
import com.dorrirel.dwg.utils.Utils;

import java.io.File;
import java.util.List;

public class FileAdapter extends RecyclerView.Adapter {
    public List<Doc> docs;
    public ManageActivity activity;

    public FileAdapter(ManageActivity activity) {
        this.activity = activity;
    }

    /**
     * Replaces the list reference and redraws every row; a null list shows as zero items.
     */
    public void setDocs(List<Doc> docs) {
        this.docs = docs;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return docs == null ? 0 : docs.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof Holder) {
            ((Holder) holder).bind(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FileItemBinding binding = FileItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new Holder(binding);
    }

    /**
     * The index is read from the holder at click time rather than captured at bind, so it stays
     * right after earlier removals have shifted rows. Removing from docs before notifyItemRemoved
     * keeps the item count and the data in step.
     */
    public final void deleteDoc(PopupWindow menuPopupView,Doc doc,RecyclerView.ViewHolder holder, View v) {
        menuPopupView.dismiss();
        activity.onDocItemDelete(doc);
        int index = holder.getBindingAdapterPosition();
        docs.remove(index);
        notifyItemRemoved(index);
    }

    public void showPopupMenu(View anchor, Doc doc, RecyclerView.ViewHolder holder) {
        PopupWindow popupWindow = new PopupWindow(activity);
        popupWindow.setOutsideTouchable(true); // 设置为true，以响应外部touch事件
        popupWindow.setTouchable(true); // 设置为true，以响应touch事件
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT)); // 设置背景为透明
        FileItemDeleteBinding deleteBinding = FileItemDeleteBinding.inflate(LayoutInflater.from(activity));
        deleteBinding.getRoot().setOnClickListener(v -> deleteDoc(popupWindow,doc,holder, v));
        popupWindow.setContentView(deleteBinding.getRoot());
        // Drops the popup below the anchor, shifted 40 dp left and 15 dp up so that it overlaps
        // the more button.
        popupWindow.showAsDropDown(anchor, -Utils.dpToPx(App.getInstance(), 40.0F), -Utils.dpToPx(App.getInstance(), 15.0F));
    }
    public class Holder extends RecyclerView.ViewHolder {
        public FileItemBinding binding;

        public Holder(FileItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(int position) {
            Doc doc = docs.get(position);
            // Only the last path segment is shown, e.g. "/sdcard/a/plan.dwg" shows as "plan.dwg".
            binding.tv.setText(new File(doc.name).getName());
            // Listeners are reset on every bind because holders are recycled and must act on the
            // doc now at this position.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.onDocItemOpen(doc);
                }
            });
            binding.right.setOnClickListener(v -> onMoreClick(doc,v));
        }

        public final void onMoreClick(Doc doc, View v) {
            showPopupMenu(v,doc,this);
        }
    }
}

/*
 * Fills the membership screen's four-column grid with fixed text labels; each row shows one string
 * from items in its tv view.
 */
package com.dorrirel.dwg.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrirel.dwg.databinding.RightItemBinding;

import java.util.ArrayList;

public class VipRightAdapter extends RecyclerView.Adapter {
    public ArrayList<String> items = new ArrayList<>();

    /**
     * Eight entries are added, the same four labels twice, which fills two rows of the four-column
     * grid in VipActivity.
     */
    public VipRightAdapter() {
        items.add("无限看图");
        items.add("无限标注");
        items.add("免广告");
        items.add("图层查看");
        items.add("无限看图");
        items.add("无限标注");
        items.add("免广告");
        items.add("图层查看");
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Holders always come from onCreateViewHolder, so this check only narrows the raw
        // RecyclerView.Adapter type.
        if (holder instanceof Holder) {
            ((Holder) holder).binding.tv.setText(items.get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached, so RecyclerView can add the view itself
        // and the item gets the parent's layout params.
        RightItemBinding binding = RightItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new Holder(binding);
    }
    public class Holder extends RecyclerView.ViewHolder {
        public RightItemBinding binding;

        public Holder(RightItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}

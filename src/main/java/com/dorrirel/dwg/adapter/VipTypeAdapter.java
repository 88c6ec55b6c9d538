/*
 * Shows three membership plans as selectable cards and tracks the chosen one in selectedIndex.
 * Each bind styles a card by comparing its position with selectedIndex. A tap updates that index
 * and redraws every card, so exactly one card is highlighted.
 */
package com.dorrirel.dwg.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrirel.dwg.R;
import com.dorrirel.dwg.bean.Vip;
import com.dorrirel.dwg.databinding.VipTypeBinding;
import com.dorrirel.dwg.utils.Utils;

import java.util.ArrayList;

public class VipTypeAdapter extends RecyclerView.Adapter {
    public ArrayList<Vip> vips = new ArrayList<>();
    /**
     * Position of the highlighted plan; 0 means the first plan is selected when the screen opens.
     */
    public int selectedIndex = 0;

    public VipTypeAdapter() {
        // Type 1 is the only plan whose tag is shown; each price is formatted through
        // Utils.formatDecimal on bind.
        vips.add(new Vip(1, 29.9f, "终身会员"));
        vips.add(new Vip(2, 19.9f, "年会员"));
        vips.add(new Vip(3, 15.9f, "月会员"));
    }

    @Override
    public int getItemCount() {
        return vips.size();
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
        VipTypeBinding binding = VipTypeBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new Holder(binding);
    }
    public class Holder extends RecyclerView.ViewHolder {
        public VipTypeBinding binding;

        public Holder(VipTypeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(int position) {
            Vip vip = vips.get(position);
            if (vip.type == 1) {
                binding.tag.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the tag's space in the layout.
                binding.tag.setVisibility(View.INVISIBLE);
            }
            binding.title.setText(vip.title);
            binding.price.setText(Utils.formatDecimal(vip.price));
            // The selected card gets white text on the vip_bg_select image, and the others get
            // dark grey text on vip_gray_bg. Both branches set every color, so a recycled holder
            // does not keep the old style.
            if (position == selectedIndex) {
                binding.title.setTextColor(0xffffffff);
                binding.tag1.setTextColor(0xffffffff);
                binding.price.setTextColor(0xffffffff);
                binding.linear.setBackgroundResource(R.mipmap.vip_bg_select);
            } else {
                binding.title.setTextColor(0xff373737);
                binding.tag1.setTextColor(0xff373737);
                binding.price.setTextColor(0xff373737);
                binding.linear.setBackgroundResource(R.drawable.vip_gray_bg);
            }
            // The click listener captures the position bound here; rebinding after
            // notifyDataSetChanged replaces it.
            itemView.setOnClickListener(v -> onItemClick(position, v));
        }

        public final void onItemClick(int index, View v) {
            // notifyDataSetChanged rebinds all cards, so the old card loses its highlight and the
            // tapped one gains it. For example, tapping position 2 while 0 is selected restyles
            // both.
            selectedIndex = index;
            notifyDataSetChanged();
        }
    }


}

/*
 * Shows a grid of link buttons as a RecyclerView whose adapter builds every cell in code. The
 * chained setters only store settings. buildMenu then applies countSpace as the column count and
 * attaches a fresh adapter, which reads listMenu, the selection flags and the listener each time a
 * cell is bound or tapped. A tap may move the single selected position and rebind every cell, then
 * passes the position to the listener.
 */
package com.zaltevia.webpissktb.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of link buttons, each an icon over a title. It is set up with the chained setters and
 * shown by buildMenu; a tap hands the button's position to the listener.
 */
public class MenuView extends RecyclerView {
    /**
     * Read only by buildMenu, so a change made afterwards takes effect at the next buildMenu.
     */
    private int countSpace = 4;
    private boolean selectedMode, selectedBackgroundMode;
    /**
     * -1 matches no cell, so nothing shows as selected until the first tap in selected mode.
     */
    private int selectedPosition = -1;
    private List<BottomItem> listMenu = new ArrayList<>();
    private OnMenuClickListener listener;

    public MenuView(@NonNull Context context) {
        super(context);
    }

    public MenuView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MenuView setBackground(int color) {
        setBackgroundColor(color);
        return this;
    }

    /**
     * The number of columns.
     */
    public MenuView setCountSpace(int countSpace) {
        this.countSpace = countSpace;
        return this;
    }

    /**
     * Whether a tapped button stays selected.
     */
    public MenuView setSelectedMode(boolean selectedMode) {
        this.selectedMode = selectedMode;
        return this;
    }

    /**
     * Whether the selected button gets a shaded background.
     */
    public MenuView setSelectedBackgroundMode(boolean selectedBackgroundMode) {
        this.selectedBackgroundMode = selectedBackgroundMode;
        return this;
    }

    /**
     * The adapter reads this field on every bind and count, but nothing here notifies it, so a new
     * list set after buildMenu shows only once the grid rebinds or buildMenu runs again.
     */
    public MenuView setListMenu(List<BottomItem> listMenu) {
        this.listMenu = listMenu;
        return this;
    }

    public MenuView setListener(OnMenuClickListener listener) {
        this.listener = listener;
        return this;
    }

    public void buildMenu() {
        setLayoutManager(new GridLayoutManager(getContext(), countSpace));
        setAdapter(new MenuAdapter());
    }

    public interface OnMenuClickListener {
        void onItemBottomMenuClick(int position);
    }

    public static class BottomItem {
        final String title;
        final int icon;
        final boolean showTitle, showIcon, enabled;

        public BottomItem(String title, int icon, boolean showTitle, boolean showIcon, boolean enabled) {
            this.title = title;
            this.icon = icon;
            this.showTitle = showTitle;
            this.showIcon = showIcon;
            this.enabled = enabled;
        }
    }

    private class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.Holder> {
        class Holder extends RecyclerView.ViewHolder {
            final ImageView icon;
            final TextView title;

            /**
             * Relies on the child order set in onCreateViewHolder: the icon at index 0 and the
             * title at index 1.
             */
            Holder(LinearLayout itemView) {
                super(itemView);
                icon = (ImageView) itemView.getChildAt(0);
                title = (TextView) itemView.getChildAt(1);
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context context = parent.getContext();
            // 8 dp in pixels, e.g. 16 at density 2.0; the icon is four times this, so 64 by 64
            // pixels there.
            int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
            LinearLayout item = new LinearLayout(context);
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER);
            item.setPadding(pad, pad, pad, pad);
            item.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            item.addView(new ImageView(context), new LinearLayout.LayoutParams(pad * 4, pad * 4));
            TextView title = new TextView(context);
            title.setGravity(Gravity.CENTER);
            title.setTextColor(Color.DKGRAY);
            item.addView(title);
            return new Holder(item);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            BottomItem menu = listMenu.get(position);
            holder.icon.setImageResource(menu.icon);
            holder.icon.setVisibility(menu.showIcon ? View.VISIBLE : View.GONE);
            holder.title.setText(menu.title);
            holder.title.setVisibility(menu.showTitle ? View.VISIBLE : View.GONE);
            // Selection shows only in selected mode, and the grey background only when background
            // mode is on as well; every other cell is reset here because views are reused.
            boolean selected = selectedMode && position == selectedPosition;
            holder.itemView.setSelected(selected);
            holder.itemView.setBackgroundColor(selected && selectedBackgroundMode ? Color.LTGRAY : Color.TRANSPARENT);
            holder.itemView.setEnabled(menu.enabled);
            holder.itemView.setOnClickListener(v -> {
                // Read at tap time instead of using the bound position, which may no longer match
                // the holder after the adapter has moved it.
                int tapped = holder.getAdapterPosition();
                if (selectedMode) {
                    selectedPosition = tapped;
                    // Rebinds every cell so that the old selection loses its state and the new one
                    // gains it.
                    notifyDataSetChanged();
                }
                // Called after the selection is updated, and also when selected mode is off.
                if (listener != null) listener.onItemBottomMenuClick(tapped);
            });
        }

        @Override
        public int getItemCount() {
            return listMenu.size();
        }
    }
}

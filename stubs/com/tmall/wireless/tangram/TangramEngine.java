// Small replacement of Tangram (com.tmall.wireless.tangram) on the androidx RecyclerView: the served
// tangram 3.3.6 binds only the support RecyclerView, while the app passes androidx ones. Only the classes
// and members that the app calls, written from those calls.
package com.tmall.wireless.tangram;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.structure.view.ITangramViewLifeCycle;
import com.tmall.wireless.tangram.support.SimpleClickSupport;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Shows a JSON array of cards in an androidx RecyclerView. A card is
 * {"type": container type, "style": {...}, "items": [cell, ...]} and a cell is a JSON object whose
 * "type" names a registered view class; the cell object is the cell's params.
 * <p>
 * Container types: container-oneColumn, -twoColumn, -threeColumn, -fourColumn, -fiveColumn (a grid
 * of that many columns), container-flow (a grid of style "column" columns, default 4),
 * container-banner (one row of full-width cells, paged) and container-scroll (one row of cells that
 * scrolls sideways). Any other type is one column. Style: "margin" and "padding" as
 * [top, right, bottom, left], "hGap" and "vGap"; sizes are dp, or "Nrp" (N / 750 of the screen
 * width). Cells of an unregistered type are left out.
 */
public class TangramEngine {
    private static final int SPANS = 60; // divisible by 1..5 columns
    private static final int TYPE_BANNER = Integer.MAX_VALUE;
    private static final int TYPE_SCROLL = Integer.MAX_VALUE - 1;

    private final Context context;
    private final List<String> types = new ArrayList<>();
    private final List<Class<? extends View>> viewClasses = new ArrayList<>();
    private final List<Item> items = new ArrayList<>();
    private final ItemAdapter adapter = new ItemAdapter(items);
    private SimpleClickSupport clickSupport;
    private RecyclerView recyclerView;

    TangramEngine(Context context, Map<String, Class<? extends View>> cellViews) {
        this.context = context;
        for (Map.Entry<String, Class<? extends View>> e : cellViews.entrySet()) {
            types.add(e.getKey());
            viewClasses.add(e.getValue());
        }
    }

    public void addSimpleClickSupport(SimpleClickSupport simpleClickSupport) {
        clickSupport = simpleClickSupport;
    }

    /** The engine's services: the SimpleClickSupport, or null. */
    public <T> T getService(Class<T> type) {
        return type.isInstance(clickSupport) ? type.cast(clickSupport) : null;
    }

    public void bindView(@NonNull RecyclerView view) {
        recyclerView = view;
        GridLayoutManager layoutManager = new GridLayoutManager(context, SPANS);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return items.get(position).spans;
            }
        });
        view.setLayoutManager(layoutManager);
        view.addItemDecoration(new CardSpacing());
        view.setAdapter(adapter);
    }

    /** Replaces what is shown with these cards; null shows nothing. */
    public void setData(JSONArray data) {
        items.clear();
        if (data != null) {
            for (int i = 0; i < data.length(); i++) {
                JSONObject card = data.optJSONObject(i);
                if (card != null) {
                    addCard(card);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /** Told on each scroll of the list. Every card is bound from setData, none loads later, so
     * there is nothing to update. */
    public void onScrolled() {
    }

    /** Lets the list go: its views are unbound, and clicks are no longer handed on. */
    public void destroy() {
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
        items.clear();
        clickSupport = null;
    }

    private void addCard(JSONObject card) {
        String containerType = card.optString("type");
        JSONObject style = card.optJSONObject("style");
        JSONArray cellArray = card.optJSONArray("items");
        if (cellArray == null) {
            return;
        }
        List<BaseCell> cells = new ArrayList<>();
        for (int i = 0; i < cellArray.length(); i++) {
            JSONObject cellJson = cellArray.optJSONObject(i);
            if (cellJson == null) {
                continue;
            }
            String type = cellJson.optString("type");
            if (types.contains(type)) {
                cells.add(new BaseCell(type, cellJson, cells.size(), this));
            }
        }
        if (cells.isEmpty()) {
            return;
        }
        CardStyle cardStyle = new CardStyle(style);
        if ("container-banner".equals(containerType) || "container-scroll".equals(containerType)) {
            Item row = new Item();
            row.viewType = "container-banner".equals(containerType) ? TYPE_BANNER : TYPE_SCROLL;
            row.rowCells = cells;
            row.style = cardStyle;
            row.columns = 1;
            row.spans = SPANS;
            items.add(row);
            return;
        }
        int columns = columnsOf(containerType, style);
        int spanPerCell = SPANS / columns;
        for (int i = 0; i < cells.size(); i++) {
            Item item = new Item();
            item.cell = cells.get(i);
            item.viewType = types.indexOf(item.cell.stringType);
            item.style = cardStyle;
            item.columns = columns;
            item.index = i;
            item.count = cells.size();
            // The last cell fills its row, so the next card starts on a new row.
            boolean last = i == cells.size() - 1;
            item.spans = last ? SPANS - (i % columns) * spanPerCell : spanPerCell;
            items.add(item);
        }
    }

    private static int columnsOf(String containerType, JSONObject style) {
        switch (containerType) {
            case "container-twoColumn":
                return 2;
            case "container-threeColumn":
                return 3;
            case "container-fourColumn":
                return 4;
            case "container-fiveColumn":
                return 5;
            case "container-flow":
                int column = style != null ? style.optInt("column", 4) : 4;
                return Math.max(1, Math.min(5, column));
            default:
                return 1;
        }
    }

    /** A cell view made from its registered class. */
    private View newCellView(int viewType) {
        try {
            Constructor<? extends View> c = viewClasses.get(viewType).getConstructor(Context.class);
            return c.newInstance(context);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot make the view of cell type " + types.get(viewType), e);
        }
    }

    private int size(Object value) {
        if (value instanceof Number) {
            return dp(((Number) value).floatValue());
        }
        if (value instanceof String) {
            String s = ((String) value).trim();
            try {
                if (s.endsWith("rp")) {
                    float rp = Float.parseFloat(s.substring(0, s.length() - 2));
                    return (int) (rp * context.getResources().getDisplayMetrics().widthPixels / 750f);
                }
                if (s.endsWith("dp")) {
                    s = s.substring(0, s.length() - 2);
                }
                return dp(Float.parseFloat(s));
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    /** Card style: the four margins and paddings added up, and the gaps. */
    private final class CardStyle {
        final int top;
        final int right;
        final int bottom;
        final int left;
        final int hGap;
        final int vGap;

        CardStyle(JSONObject style) {
            int[] m = box(style == null ? null : style.opt("margin"));
            int[] p = box(style == null ? null : style.opt("padding"));
            top = m[0] + p[0];
            right = m[1] + p[1];
            bottom = m[2] + p[2];
            left = m[3] + p[3];
            hGap = style == null ? 0 : size(style.opt("hGap"));
            vGap = style == null ? 0 : size(style.opt("vGap"));
        }

        /** [top, right, bottom, left], from a JSON array, an int[] or a "[a,b,c,d]" string. */
        private int[] box(Object value) {
            int[] out = new int[4];
            if (value instanceof String) {
                try {
                    value = new JSONArray((String) value);
                } catch (org.json.JSONException e) {
                    return out;
                }
            }
            if (value instanceof int[]) {
                int[] a = (int[]) value;
                for (int i = 0; i < 4 && i < a.length; i++) {
                    out[i] = dp(a[i]);
                }
            } else if (value instanceof JSONArray) {
                JSONArray a = (JSONArray) value;
                for (int i = 0; i < 4 && i < a.length(); i++) {
                    out[i] = size(a.opt(i));
                }
            }
            return out;
        }
    }

    /** One list item: a cell of a grid card, or a whole banner/scroll card. */
    private static final class Item {
        int viewType;
        BaseCell cell;
        List<BaseCell> rowCells;
        CardStyle style;
        int columns;
        int index;
        int count;
        int spans;
    }

    /** Card margins and the gaps between cells, with equal cell widths in a row. */
    private final class CardSpacing extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                   @NonNull RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            if (position < 0 || position >= items.size()) {
                return;
            }
            Item item = items.get(position);
            CardStyle s = item.style;
            if (item.rowCells != null) {
                outRect.set(s.left, s.top, s.right, s.bottom);
                return;
            }
            int cols = item.columns;
            int row = item.index / cols;
            int col = item.index % cols;
            int rows = (item.count + cols - 1) / cols;
            int per = (s.left + s.right + (cols - 1) * s.hGap) / cols;
            int left = s.left + col * (s.hGap - per);
            int right = per - left;
            if (item.spans != SPANS / cols) {
                // The last cell of a short row also takes the free columns: keep it one column wide.
                int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
                right += width * (item.spans - SPANS / cols) / SPANS;
            }
            outRect.set(left, row == 0 ? s.top : s.vGap, right, row == rows - 1 ? s.bottom : 0);
        }
    }

    private static final class CellHolder extends RecyclerView.ViewHolder {
        BaseCell bound;

        CellHolder(View itemView) {
            super(itemView);
        }
    }

    /** Binds cells to their views, with the ITangramViewLifeCycle calls. */
    private class ItemAdapter extends RecyclerView.Adapter<CellHolder> {
        private final List<Item> list;

        ItemAdapter(List<Item> list) {
            this.list = list;
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        @Override
        public int getItemViewType(int position) {
            return list.get(position).viewType;
        }

        @NonNull
        @Override
        public CellHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_BANNER || viewType == TYPE_SCROLL) {
                RecyclerView row = new RecyclerView(context);
                row.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                if (viewType == TYPE_BANNER) {
                    new PagerSnapHelper().attachToRecyclerView(row);
                }
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                return new CellHolder(row);
            }
            return new CellHolder(newCellView(viewType));
        }

        @Override
        public void onBindViewHolder(@NonNull CellHolder holder, int position) {
            Item item = list.get(position);
            if (item.rowCells != null) {
                bindRow((RecyclerView) holder.itemView, item);
                return;
            }
            bindCell(holder, item.cell);
        }

        @Override
        public void onViewRecycled(@NonNull CellHolder holder) {
            unbindCell(holder);
        }

        private void bindRow(RecyclerView row, Item item) {
            List<Item> rowItems = new ArrayList<>();
            for (BaseCell cell : item.rowCells) {
                Item cellItem = new Item();
                cellItem.cell = cell;
                cellItem.viewType = types.indexOf(cell.stringType);
                rowItems.add(cellItem);
            }
            final boolean banner = item.viewType == TYPE_BANNER;
            final int gap = item.style.hGap;
            row.setAdapter(new ItemAdapter(rowItems) {
                @Override
                public void onBindViewHolder(@NonNull CellHolder holder, int position) {
                    ViewGroup.MarginLayoutParams lp = new RecyclerView.LayoutParams(
                            banner ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    lp.leftMargin = position == 0 ? 0 : gap;
                    holder.itemView.setLayoutParams(lp);
                    super.onBindViewHolder(holder, position);
                }
            });
        }
    }

    private void bindCell(CellHolder holder, BaseCell cell) {
        unbindCell(holder);
        holder.bound = cell;
        if (holder.itemView instanceof ITangramViewLifeCycle) {
            ITangramViewLifeCycle lifeCycle = (ITangramViewLifeCycle) holder.itemView;
            lifeCycle.cellInited(cell);
            lifeCycle.postBindView(cell);
        }
    }

    private void unbindCell(CellHolder holder) {
        if (holder.bound != null && holder.itemView instanceof ITangramViewLifeCycle) {
            ((ITangramViewLifeCycle) holder.itemView).postUnBindView(holder.bound);
        }
        holder.bound = null;
    }
}

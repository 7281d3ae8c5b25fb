/*
 * Stand-in for the host client's RecyclerListView: a RecyclerView with row clicks (k), selection
 * and sections adapters, an empty view and the pinned header of the first shown section.
 */
package org.telegram.ui.Components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerListView extends RecyclerView {

    /** Row click listener. */
    public interface k {
        void a(View view, int position);
    }

    public abstract static class SelectionAdapter extends RecyclerView.Adapter {
        public abstract boolean isEnabled(RecyclerView.ViewHolder holder);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }

    /** Sections adapter: the rows of each section follow one another. */
    public abstract static class p extends SelectionAdapter {
        /** The letter shown for a position while fast scrolling. */
        public abstract String a(int position);

        /** The position for a fast scroll progress. */
        public abstract int b(float progress);

        /** Rows in a section. */
        public abstract int d(int section);

        /** View type of a row. */
        public abstract int e(int section, int position);

        /** Number of sections. */
        public abstract int g();

        /** The header view of a section, made anew or updated from view. */
        public abstract View i(int section, View view);

        /** Whether a row takes clicks. */
        public abstract boolean l(int section, int position);

        /** Binds a row. */
        public abstract void n(int section, int position, RecyclerView.ViewHolder holder);

        /** The section of an adapter position, or -1. */
        public int h(int position) {
            for (int section = 0, start = 0; section < g(); start += d(section++)) {
                if (position >= start && position < start + d(section)) {
                    return section;
                }
            }
            return -1;
        }

        /** The row within its section of an adapter position, or -1. */
        public int f(int position) {
            int section = h(position);
            return section < 0 ? -1 : position - sectionStart(section);
        }

        /** The adapter position of a section's first row; for g() the row count. */
        private int sectionStart(int section) {
            int start = 0;
            for (int s = 0; s < section; s++) {
                start += d(s);
            }
            return start;
        }

        @Override
        public int getItemCount() {
            return sectionStart(g());
        }

        @Override
        public int getItemViewType(int position) {
            return e(h(position), f(position));
        }

        @Override
        public boolean isEnabled(RecyclerView.ViewHolder holder) {
            int position = holder.getAdapterPosition();
            return l(h(position), f(position));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            n(h(position), f(position), holder);
        }
    }

    private k onItemClickListener;
    private View emptyView;
    private int sectionsType;
    private View pinnedHeader;

    /**
     * Only onChanged is handled, so range inserts or removals leave the empty view as it was; the
     * host client's observer rechecks on those too.
     */
    private final AdapterDataObserver emptyObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkIfEmpty();
        }
    };

    public RecyclerListView(Context context) {
        super(context);
    }

    public void setOnItemClickListener(k listener) {
        onItemClickListener = listener;
    }

    public void setSectionsType(int type) {
        sectionsType = type;
    }

    /** Fast scrolling is not drawn by this stand-in. */
    public void setFastScrollEnabled() {
    }

    public void setEmptyView(View view) {
        emptyView = view;
        checkIfEmpty();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (getAdapter() != null) {
            getAdapter().unregisterAdapterDataObserver(emptyObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(emptyObserver);
        }
        checkIfEmpty();
    }

    private void checkIfEmpty() {
        if (emptyView != null) {
            boolean empty = getAdapter() == null || getAdapter().getItemCount() == 0;
            emptyView.setVisibility(empty ? VISIBLE : GONE);
            setVisibility(empty ? INVISIBLE : VISIBLE);
        }
    }

    @Override
    public void onChildAttachedToWindow(View child) {
        // Clicks come from a plain OnClickListener set on each attached child, replacing any it
        // had; the host client's list detects taps itself and also offers long clicks.
        child.setOnClickListener(v -> {
            ViewHolder holder = getChildViewHolder(v);
            int position = holder.getAdapterPosition();
            boolean enabled = !(getAdapter() instanceof SelectionAdapter) || ((SelectionAdapter) getAdapter()).isEnabled(holder);
            if (onItemClickListener != null && position != NO_POSITION && enabled) {
                onItemClickListener.a(v, position);
            }
        });
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The header of the first shown section is always drawn at the very top here, never pushed
        // up by the next section's header as the host client's pinned header is.
        if (sectionsType == 1 && getAdapter() instanceof p && getChildCount() > 0) {
            p adapter = (p) getAdapter();
            int section = adapter.h(getChildAdapterPosition(getChildAt(0)));
            if (section >= 0) {
                pinnedHeader = adapter.i(section, pinnedHeader);
                pinnedHeader.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                pinnedHeader.layout(0, 0, pinnedHeader.getMeasuredWidth(), pinnedHeader.getMeasuredHeight());
                pinnedHeader.draw(canvas);
            }
        }
    }
}

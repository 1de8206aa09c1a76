/*
 * Image paths and child views stay in the same order: each new cell is inserted just before the
 * add cell, which stays the last child, so path i is child i and a delete removes the path at its
 * cell's child index. Measuring and layout skip GONE children and place the rest in reading order
 * on square cells of one computed size, so the add cell leaves no gap once it is hidden at nine
 * paths.
 */
package com.raltazo.widget.view.uploadView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raltazo.widget.databinding.LayoutNinegridImageContainerBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * A picker grid of up to nine images, three to a row: each image cell has a delete button, and
 * while there is room a "+" cell follows the images and calls the add listener.
 */
public class MyNineGridView extends ViewGroup {
    private static final int MAX_COUNT = 9;
    private static final int COLUMNS = 3;

    private final List<String> imagePaths = new ArrayList<>();
    private final int spacing;
    private final TextView addButton;
    private INineGridImageLoader imageLoader;

    public MyNineGridView(Context context) {
        this(context, null);
    }

    public MyNineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sets an 8 dp gap between cells, truncated to whole pixels; at xxhdpi (density 3) this is
        // 24 px.
        spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        addButton = new TextView(context);
        addButton.setText("+");
        addButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
        addButton.setTextColor(Color.GRAY);
        addButton.setGravity(Gravity.CENTER);
        addButton.setBackgroundColor(0xFFF2F2F2);
        addView(addButton);
    }

    public void setImageLoader(INineGridImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setOnAddClickListener(OnClickListener listener) {
        addButton.setOnClickListener(listener);
    }

    public List<String> getImagePaths() {
        return new ArrayList<>(imagePaths);
    }

    /** Paths past the ninth are ignored. */
    public void addImagePath(String path) {
        if (imagePaths.size() >= MAX_COUNT) return;
        imagePaths.add(path);
        LayoutNinegridImageContainerBinding cell =
                LayoutNinegridImageContainerBinding.inflate(LayoutInflater.from(getContext()), this, false);
        // Without a loader the cell stays empty, and a loader set later does not fill cells that
        // were already added.
        if (imageLoader != null) {
            imageLoader.displayNineGridImage(getContext(), path, cell.imgNinegridImagecontainerContent);
        }
        cell.imgNinegridImagecontainerDelete.setOnClickListener(v -> {
            // The child index equals the path index because cells sit in path order before the add
            // cell; it is read at click time, after any earlier deletes have shifted it.
            imagePaths.remove(indexOfChild(cell.getRoot()));
            removeView(cell.getRoot());
            // At most eight paths remain after a delete, so the add cell always comes back.
            addButton.setVisibility(VISIBLE);
        });
        addView(cell.getRoot(), imagePaths.size() - 1);
        addButton.setVisibility(imagePaths.size() < MAX_COUNT ? VISIBLE : GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // For example, a width of 1080 px with no padding and 24 px spacing gives (1080 - 48) / 3
        // = 344 px; the remainder of the integer division is left unused at the right edge.
        int cell = (width - getPaddingLeft() - getPaddingRight() - spacing * (COLUMNS - 1)) / COLUMNS;
        int count = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            child.measure(MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY));
            count++;
        }
        int rows = (count + COLUMNS - 1) / COLUMNS;
        // Five visible children give rows = 2 and a height of 2 * 344 + 24 = 712 px before
        // padding; no visible children give a height of 0.
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * spacing;
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int index = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // Column and row come from the count of visible children placed so far, not from i.
            int left = getPaddingLeft() + (index % COLUMNS) * (child.getMeasuredWidth() + spacing);
            int top = getPaddingTop() + (index / COLUMNS) * (child.getMeasuredHeight() + spacing);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            index++;
        }
    }
}

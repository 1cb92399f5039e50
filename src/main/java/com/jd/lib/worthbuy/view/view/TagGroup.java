/*
 * Arranges TagView children left to right in rows, wrapping when the next tag would pass the right
 * padding edge. onMeasure and onLayout apply the same wrapping rule. Every child added by any path
 * is styled through onViewAdded, which calls attachTo, so group style fields must be set before
 * tags are added to affect them. In append mode the input tag is always kept as the last child.
 * Committing it goes through endInput, the onAppend callback and appendInputTag, in that order.
 * Saved state keeps the normal tag texts and the pending input text.
 */
package com.jd.lib.worthbuy.view.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.text.method.ArrowKeyMovementMethod;
import android.text.method.TextKeyListener;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.jd.lib.worthbuy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays tags out in rows, wrapping to a new row when a tag does not fit. In append mode the last
 * tag is an input tag: Enter turns its text into a normal tag, and delete in an empty input first
 * checks and then removes the last normal tag.
 */
public class TagGroup extends ViewGroup {
    /**
     * Tag view states: a normal tag and the editable input tag of append mode.
     */
    public static final int STATE_NORMAL = 1;
    public static final int STATE_INPUT = 2;

    private static final int DEFAULT_BORDER_COLOR = Color.rgb(0xCC, 0xCC, 0xCC);
    private static final int DEFAULT_TEXT_COLOR = Color.rgb(0x66, 0x66, 0x66);
    private static final int DEFAULT_BACKGROUND_COLOR = Color.WHITE;
    private static final int DEFAULT_CHECKED_COLOR = Color.rgb(0xF2, 0x30, 0x30);

    /**
     * Told when the input tag is committed or a normal tag is deleted in append mode.
     */
    public interface OnTagChangeListener {
        void onAppend(TagGroup tagGroup, String tag);

        void onDelete(TagGroup tagGroup, String tag);
    }

    /**
     * Null means no one is told; every commit checks it before calling.
     */
    OnTagChangeListener onTagChangeListener;

    /**
     * Click handling for tags: in append mode a tap checks a normal tag (or, when it is already
     * checked, unchecks it) and finishes an open input.
     */
    protected final View.OnClickListener defaultClickListener = new DefaultTagClickListener();

    /**
     * Read from XML in the constructor. It decides whether an input tag exists, whether taps check
     * tags, and where getInputTag and getLastNormalTag look.
     */
    boolean appendMode;
    CharSequence inputHint;
    int borderColor;
    int textColor;
    int backgroundColor;
    int checkedBorderColor;
    int checkedTextColor;
    int checkedBackgroundColor;
    /**
     * Border stroke width in pixels.
     */
    float borderStrokeWidth;
    float textSize;
    int horizontalSpacing;
    int verticalSpacing;
    int horizontalPadding;
    int verticalPadding;

    public TagGroup(Context context) {
        this(context, null);
    }

    public TagGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Code defaults come first, so the XML attributes below only override what they actually
        // set. Text size defaults to 13sp.
        applyDefaultStyle();
        applyDefaultSpacing();
        textSize = sp(13);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TagGroup, defStyleAttr, 0);
        appendMode = a.getBoolean(R.styleable.TagGroup_atg_isAppendMode, false);
        inputHint = a.getText(R.styleable.TagGroup_atg_inputHint);
        borderColor = a.getColor(R.styleable.TagGroup_atg_borderColor, borderColor);
        textColor = a.getColor(R.styleable.TagGroup_atg_textColor, textColor);
        backgroundColor = a.getColor(R.styleable.TagGroup_atg_backgroundColor, backgroundColor);
        checkedBorderColor = a.getColor(R.styleable.TagGroup_atg_checkedBorderColor, checkedBorderColor);
        checkedTextColor = a.getColor(R.styleable.TagGroup_atg_checkedTextColor, checkedTextColor);
        checkedBackgroundColor = a.getColor(R.styleable.TagGroup_atg_checkedBackgroundColor, checkedBackgroundColor);
        borderStrokeWidth = a.getDimension(R.styleable.TagGroup_atg_borderStrokeWidth, borderStrokeWidth);
        textSize = a.getDimension(R.styleable.TagGroup_atg_textSize, textSize);
        // Dimensions are truncated to whole pixels.
        horizontalSpacing = (int) a.getDimension(R.styleable.TagGroup_atg_horizontalSpacing, horizontalSpacing);
        verticalSpacing = (int) a.getDimension(R.styleable.TagGroup_atg_verticalSpacing, verticalSpacing);
        horizontalPadding = (int) a.getDimension(R.styleable.TagGroup_atg_horizontalPadding, horizontalPadding);
        verticalPadding = (int) a.getDimension(R.styleable.TagGroup_atg_verticalPadding, verticalPadding);
        a.recycle();

        setOnClickListener(new TagGroupClickListener(this));
        if (appendMode) {
            // The input tag is added only after the attributes are read, so attachTo copies the
            // final hint, colors and spacing.
            appendInputTag();
        }
    }

    /**
     * Returns unrounded pixels.
     */
    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    /**
     * Gray border and text on white, with a red checked style.
     */
    public final void applyDefaultStyle() {
        borderColor = DEFAULT_BORDER_COLOR;
        textColor = DEFAULT_TEXT_COLOR;
        backgroundColor = DEFAULT_BACKGROUND_COLOR;
        checkedBorderColor = DEFAULT_CHECKED_COLOR;
        checkedTextColor = Color.WHITE;
        checkedBackgroundColor = DEFAULT_CHECKED_COLOR;
        // A 0.5dp width can be under one pixel; refreshColors raises the stroke to at least 1px.
        borderStrokeWidth = dp(0.5f);
    }

    public final void applyDefaultSpacing() {
        horizontalSpacing = (int) dp(8);
        verticalSpacing = (int) dp(4);
        horizontalPadding = (int) dp(12);
        verticalPadding = (int) dp(3);
    }

    /**
     * Border color, border width in dp and text color of the tags added from now on.
     */
    public final void setTagStyle(int borderColor, float borderStrokeWidthDp, int textColor) {
        this.borderColor = borderColor;
        // Converted to pixels. Tags already attached keep their old values, because attachTo
        // copies these values only when a tag is added.
        this.borderStrokeWidth = dp(borderStrokeWidthDp);
        this.textColor = textColor;
    }

    /**
     * Replaces all tags with normal tags for the given texts (plus the input tag in append mode).
     */
    public void setTags(String... tags) {
        // This also removes the input tag and any text typed into it. Append mode then adds a
        // fresh, empty input tag.
        removeAllViews();
        if (tags != null) {
            for (String tag : tags) {
                addView(new TagView(getContext(), STATE_NORMAL, tag));
            }
        }
        if (appendMode) {
            appendInputTag();
        }
    }

    public List<String> getTags() {
        List<String> tags = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // The input tag is excluded, so only committed tags are returned, in child order.
            if (child instanceof TagView && ((TagView) child).state == STATE_NORMAL) {
                tags.add(((TagView) child).getText().toString());
            }
        }
        return tags;
    }

    /**
     * A tap on the group itself finishes the input tag when its text is valid.
     */
    final void onGroupClick() {
        TagView inputTag = getInputTag();
        // Whitespace-only input is not committed. endInput trims the text before the listener
        // reads it, so "  abc " arrives as "abc". A new input tag then replaces the one that just
        // became normal.
        if (inputTag != null && inputTag.isInputValid()) {
            inputTag.endInput();
            if (onTagChangeListener != null) {
                onTagChangeListener.onAppend(this, inputTag.getText().toString());
            }
            appendInputTag();
        }
    }

    /**
     * Adds a new, focused input tag at the end. Only one input tag exists at a time.
     */
    final void appendInputTag() {
        // At most one input tag exists, and it is always the last child.
        if (getInputTag() != null) {
            return;
        }
        TagView inputTag = new TagView(getContext(), STATE_INPUT, null);
        addView(inputTag);
        // Focus goes to the new input so typing can start right away.
        inputTag.requestFocus();
    }

    final TagView getInputTag() {
        // Outside append mode, or with no children, there is no input tag. Otherwise only the last
        // child is checked.
        if (!appendMode || getChildCount() == 0) {
            return null;
        }
        View last = getChildAt(getChildCount() - 1);
        return last instanceof TagView && ((TagView) last).state == STATE_INPUT ? (TagView) last : null;
    }

    final TagView getLastNormalTag() {
        // In append mode the last child is skipped because that is where the input tag sits. With
        // only the input tag present, the index is -1 and the result is null.
        int index = appendMode ? getChildCount() - 2 : getChildCount() - 1;
        View view = index >= 0 ? getChildAt(index) : null;
        return view instanceof TagView ? (TagView) view : null;
    }

    final TagView getCheckedTag() {
        // Returns the first checked tag. Tap handling in append mode keeps at most one tag
        // checked.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TagView && ((TagView) child).checked) {
                return (TagView) child;
            }
        }
        return null;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof TagView) {
            ((TagView) child).attachTo(this);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Children are measured first because the row wrapping below reads their measured sizes.
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        // The space a row may use inside the padding. With an UNSPECIFIED width nothing wraps, and
        // all tags share one row.
        int maxRowWidth = widthSize - getPaddingLeft() - getPaddingRight();
        int width = 0;
        int height = 0;
        int rowWidth = 0;
        int rowHeight = 0;
        int rows = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // rowWidth already includes the trailing spacing of the previous tag. Example: max
            // 300, spacing 16, three 120px tags gives 136, then 272, and the third tag would reach
            // 392, so it starts row two. Row one's width is 272 - 16 = 256. rowWidth > 0 keeps a
            // tag wider than the row alone on its own row instead of leaving an empty row.
            if (widthMode != MeasureSpec.UNSPECIFIED && rowWidth > 0 && rowWidth + childWidth > maxRowWidth) {
                height += rowHeight + verticalSpacing;
                width = Math.max(width, rowWidth - horizontalSpacing);
                rowWidth = 0;
                rowHeight = 0;
                rows++;
            }
            rowWidth += childWidth + horizontalSpacing;
            rowHeight = Math.max(rowHeight, childHeight);
        }
        // Closes the last open row, removing its trailing spacing from the width.
        if (rowWidth > 0) {
            height += rowHeight;
            width = Math.max(width, rowWidth - horizontalSpacing);
            rows++;
        } else if (rows > 0) {
            height -= verticalSpacing;
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        // EXACTLY takes the given size, AT_MOST caps the content size at it, and UNSPECIFIED takes
        // the content size.
        setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? widthSize : (widthMode == MeasureSpec.AT_MOST ? Math.min(width, widthSize) : width),
                heightMode == MeasureSpec.EXACTLY ? heightSize : (heightMode == MeasureSpec.AT_MOST ? Math.min(height, heightSize) : height));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int parentLeft = getPaddingLeft();
        int parentRight = r - l - getPaddingRight();
        int childLeft = parentLeft;
        int childTop = getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int width = child.getMeasuredWidth();
            int height = child.getMeasuredHeight();
            // The same rule as onMeasure, because childLeft also carries the trailing spacing.
            // Tags within a row are top-aligned, and the next row starts below the tallest tag so
            // far.
            if (childLeft > parentLeft && childLeft + width > parentRight) {
                childLeft = parentLeft;
                childTop += rowHeight + verticalSpacing;
                rowHeight = 0;
            }
            child.layout(childLeft, childTop, childLeft + width, childTop + height);
            rowHeight = Math.max(rowHeight, height);
            childLeft += width + horizontalSpacing;
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        // Checked state and per-tag colors are not saved; only the texts are.
        List<String> tags = getTags();
        state.tags = tags.toArray(new String[tags.size()]);
        TagView inputTag = getInputTag();
        state.input = inputTag == null ? null : inputTag.getText().toString();
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        // setTags rebuilds every child, which in append mode yields an empty input tag. The saved
        // draft text is then put back into it.
        setTags(savedState.tags);
        TagView inputTag = getInputTag();
        if (inputTag != null && savedState.input != null) {
            inputTag.setText(savedState.input);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Params of any other type are not accepted. ViewGroup.addView then converts them through
        // generateLayoutParams(p), which keeps only width and height.
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p.width, p.height);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    public static class LayoutParams extends ViewGroup.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }

    private final class DefaultTagClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Outside append mode, tapping a tag changes nothing here.
            if (!appendMode || !(v instanceof TagView)) {
                return;
            }
            TagView tag = (TagView) v;
            TagView inputTag = getInputTag();
            // Tapping the input tag only clears the current check; typing is left untouched.
            if (tag.state == STATE_INPUT) {
                TagView checkedTag = getCheckedTag();
                if (checkedTag != null) {
                    checkedTag.setChecked(false);
                }
                return;
            }
            // Tapping a checked tag unchecks it. Checking another tag first unchecks the previous
            // one, so at most one tag is checked.
            if (tag.checked) {
                tag.setChecked(false);
            } else {
                TagView checkedTag = getCheckedTag();
                if (checkedTag != null) {
                    checkedTag.setChecked(false);
                }
                tag.setChecked(true);
            }
            // A tap on a normal tag also commits valid pending input. The listener receives the
            // trimmed text, and a fresh input tag follows.
            if (inputTag != null && inputTag.isInputValid()) {
                inputTag.endInput();
                if (onTagChangeListener != null) {
                    onTagChangeListener.onAppend(TagGroup.this, inputTag.getText().toString());
                }
                appendInputTag();
            }
        }
    }

    static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new TagGroupSavedStateCreator();
        String[] tags;
        String input;

        SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel source) {
            super(source);
            // Reads must match writeToParcel's order: super state, tags, then input.
            tags = source.createStringArray();
            input = source.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeStringArray(tags);
            dest.writeString(input);
        }
    }

    /**
     * One tag: a rounded box with a border, drawn in the group's colors unless setTagColors gave
     * it its own. The input tag is editable until endInput.
     */
    public static class TagView extends TextView {
        /**
         * Null until attachTo runs. Until then refreshColors ignores checked and uses the tag's
         * own colors.
         */
        TagGroup parent;
        int state;
        boolean checked;
        private boolean checkEnable = true;
        /**
         * Set by setTagColors so that attachTo leaves this tag's colors alone.
         */
        private boolean ownColors;
        private int borderColor = DEFAULT_BORDER_COLOR;
        private int backgroundColor = DEFAULT_BACKGROUND_COLOR;
        private int textColor = DEFAULT_TEXT_COLOR;
        private float borderWidth;

        public TagView(Context context, int state, CharSequence text) {
            super(context);
            this.state = state;
            // A 0.5dp border in pixels until the group's width is copied in attachTo.
            this.borderWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, getResources().getDisplayMetrics());
            setGravity(Gravity.CENTER);
            setSingleLine(true);
            setText(text);
            setClickable(true);
            // Only the input tag gets focus, a cursor, arrow-key movement and a Done IME action.
            if (state == STATE_INPUT) {
                setFocusable(true);
                setFocusableInTouchMode(true);
                setCursorVisible(true);
                setMovementMethod(ArrowKeyMovementMethod.getInstance());
                setImeOptions(EditorInfo.IME_ACTION_DONE);
                // TextView's constructor asks getDefaultEditable before state is set.
                setKeyListener(TextKeyListener.getInstance());
                // Re-setting the text as EDITABLE gives the input tag a buffer it can edit.
                setText(text, BufferType.EDITABLE);
            }
            refreshColors();
        }

        @Override
        protected boolean getDefaultEditable() {
            // Editable text only while the tag is in the input state.
            return state == STATE_INPUT;
        }

        /**
         * Takes the group's style and listeners when the tag is added to a group.
         */
        final void attachTo(TagGroup group) {
            this.parent = group;
            // Text size and padding always come from the group, overwriting any earlier values.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, group.textSize);
            setPadding(group.horizontalPadding, group.verticalPadding, group.horizontalPadding, group.verticalPadding);
            if (!ownColors) {
                borderColor = group.borderColor;
                backgroundColor = group.backgroundColor;
                textColor = group.textColor;
                borderWidth = group.borderStrokeWidth;
            }
            // The hint and the editing listeners are given only to the input tag.
            if (state == STATE_INPUT) {
                setHint(group.inputHint);
                setOnEditorActionListener(new TagEditorActionListener(this, group));
                setOnKeyListener(new TagKeyListener(this, group));
                addTextChangedListener(new TagTextWatcher(this, group));
            } else if (!hasOnClickListeners()) {
                setOnClickListener(group.defaultClickListener);
            }
            // The listener captures the state at this moment, so endInput installs a new one
            // carrying the normal state.
            setOnLongClickListener(new TagLongClickListener(this, group, state));
            refreshColors();
        }

        /**
         * A tag that cannot be checked ignores setChecked(true).
         */
        public final void setCheckEnable(boolean checkEnable) {
            this.checkEnable = checkEnable;
            // Disabling check on a checked tag unchecks it immediately.
            if (!checkEnable && checked) {
                setChecked(false);
            }
        }

        public final void setChecked(boolean checked) {
            // Stays false when checking is disabled, whatever is passed in.
            this.checked = checked && checkEnable;
            refreshColors();
        }

        /**
         * This tag's own border, background and text colors; group style changes no longer apply.
         */
        public final void setTagColors(int borderColor, int backgroundColor, int textColor) {
            this.ownColors = true;
            this.borderColor = borderColor;
            this.backgroundColor = backgroundColor;
            this.textColor = textColor;
            refreshColors();
        }

        final boolean isInputValid() {
            // Text is trimmed before the test, so "   " is invalid and " a " is valid.
            return state == STATE_INPUT && !TextUtils.isEmpty(getText().toString().trim());
        }

        /**
         * Turns the input tag into a normal tag holding its text.
         */
        final void endInput() {
            // Switches from editing to display: focus, cursor and arrow movement are turned off,
            // and the text is trimmed, so " tag " becomes "tag".
            state = STATE_NORMAL;
            setFocusable(false);
            setFocusableInTouchMode(false);
            setCursorVisible(false);
            setMovementMethod(null);
            setText(getText().toString().trim());
            // A tag that is not attached yet gets its click and long-click listeners later, in
            // attachTo.
            if (parent != null) {
                setHint(null);
                setOnClickListener(parent.defaultClickListener);
                setOnLongClickListener(new TagLongClickListener(this, parent, state));
            }
            refreshColors();
        }

        private void refreshColors() {
            // Checked colors live on the parent, so a detached tag draws its own colors even when
            // checked.
            boolean useChecked = checked && parent != null;
            GradientDrawable drawable = new GradientDrawable();
            // A new drawable with 2dp corners is built on each call, so color changes never affect
            // another tag's background.
            drawable.setCornerRadius(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));
            drawable.setColor(useChecked ? parent.checkedBackgroundColor : backgroundColor);
            // Rounded stroke of at least 1px. Example: 0.5dp at density 1 is 0.5, which rounds to
            // 1, and at density 3 is 1.5, which rounds to 2.
            drawable.setStroke(Math.max(1, Math.round(borderWidth)), useChecked ? parent.checkedBorderColor : borderColor);
            setBackgroundDrawable(drawable);
            setTextColor(useChecked ? parent.checkedTextColor : textColor);
        }
    }
}

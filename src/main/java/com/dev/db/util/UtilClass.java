package com.dev.db.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The TextView that the quotes screen shows its quote in.
 */
public class UtilClass extends TextView {

    /**
     * LayoutInflater calls this two-argument constructor; without it the XML layout fails to
     * inflate.
     */
    public UtilClass(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

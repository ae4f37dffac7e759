/*
 * Each constructor attaches its own EmojiInputWatcher bound to this field, so fields built in code
 * and from layouts behave alike.
 */
package com.alrovel.dz.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * EditText that refuses emoji: EmojiInputWatcher puts back the text from before such an insert.
 * The fields are the watcher's snapshot.
 */
public class ContainsEmojiEditText extends EditText {
	/**
	 * Package-private so that EmojiInputWatcher, in the same package, can read and write them.
	 */
	boolean ignoreChange;
	int lastSelectionEnd;
	String lastText;

	public ContainsEmojiEditText(Context context) {
		super(context);
		addTextChangedListener(new EmojiInputWatcher(this));
	}

	public ContainsEmojiEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		addTextChangedListener(new EmojiInputWatcher(this));
	}
}

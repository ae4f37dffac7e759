/*
 * Rejects edits to a ContainsEmojiEditText whose inserted text holds a character that
 * AppUtils.containsInvalidXmlChar flags. Before each edit it saves the text and the selection end,
 * and after a bad insertion it puts the saved text back. The shared ignoreChange flag stops that
 * restoring setText from being saved or checked again. The next onTextChanged then clears the
 * flag.
 */
package com.alrovel.dz.view;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;

import com.alrovel.dz.json.AppUtils;

class EmojiInputWatcher implements TextWatcher {
    final ContainsEmojiEditText editText;

    EmojiInputWatcher(ContainsEmojiEditText editText) {
      this.editText = editText;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
        if (!editText.ignoreChange) {
            editText.lastSelectionEnd = editText.getSelectionEnd(); 
            editText.lastText = s.toString();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!editText.ignoreChange) {
            try {
              if(count >= 2){//表情符号的字符长度最小为2
                // start to start+count is exactly the inserted text, so pasting 2 chars at index 3
                // checks chars 3 and 4.
                CharSequence input = s.subSequence(start, start + count);  
                if (AppUtils.containsInvalidXmlChar(input.toString())) {  
                    editText.ignoreChange = true; //是表情符号就将文本还原为输入表情符号之前的内容
                    editText.setText(editText.lastText);  
                    CharSequence text = editText.getText();  
                    if (text instanceof Spannable) {  
                        Spannable spanText = (Spannable) text;  
                        // The cursor goes to the end of the restored text.
                        Selection.setSelection(spanText, text.length());  
                    }  
                } 
              }
            } catch (Exception e) {

            }
        } else {
            editText.ignoreChange = false;
        }

    }
}

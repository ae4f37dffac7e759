/*
 * Applies UI-thread updates to StakeDetailsActivity's stakeInfo and count labels. Message 1
 * toggles the collect state and dislike count, message 2 toggles the like state and like count,
 * and message 3 refreshes after a comment and resets the comment input. Counts are held as
 * strings, so each change parses the number, adjusts it by one and writes it back as text.
 */
package com.solbelio.activity;

import android.os.Handler;
import android.os.Message;

import com.alrovel.dz.json.AppUtils;

class StakeDetailsCountHandler extends Handler
{
    final StakeDetailsActivity activity;

    StakeDetailsCountHandler(StakeDetailsActivity stakedetailsactivity)
    {
        activity = stakedetailsactivity;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch (message.what)
        {
        case 1:
            // Only states 1 and 0 change anything; any other number leaves the count and the flag
            // as they were. A non-numeric state or count makes Integer.parseInt throw. Example:
            // state 0 with count "5" stores "6" and favorite "1".
            switch (Integer.parseInt(activity.stakeInfo.getCollectState()))
            {
            case 1:
                activity.stakeInfo.setDislikeCount((new StringBuilder()).append("").append(-1 + Integer.parseInt(activity.stakeInfo.getDislikeCount())).toString());
                activity.stakeInfo.setFavorite("0");
                break;

            case 0:
                activity.stakeInfo.setDislikeCount((new StringBuilder()).append("").append(1 + Integer.parseInt(activity.stakeInfo.getDislikeCount())).toString());
                activity.stakeInfo.setFavorite("1");
                break;
            }
            // An empty count is shown as "0", and updateChargeButtons then redraws the buttons
            // from the new state.
            activity.dislikeCountView.setText(AppUtils.isEmpty(activity.stakeInfo.getDislikeCount()) ? "0" : activity.stakeInfo.getDislikeCount());
            activity.updateChargeButtons();
            break;

        case 2:
            // This is the same toggle for likes: flag 1 lowers likeCount by one and sets likeState
            // "0", and flag 0 raises it and sets "1".
            switch (Integer.parseInt(activity.stakeInfo.getLikeFlag()))
            {
            case 1:
                activity.stakeInfo.setLikeCount((new StringBuilder()).append("").append(-1 + Integer.parseInt(activity.stakeInfo.getLikeCount())).toString());
                activity.stakeInfo.setLikeState("0");
                break;

            case 0:
                activity.stakeInfo.setLikeCount((new StringBuilder()).append("").append(1 + Integer.parseInt(activity.stakeInfo.getLikeCount())).toString());
                activity.stakeInfo.setLikeState("1");
                break;
            }
            activity.likeCountView.setText(AppUtils.isEmpty(activity.stakeInfo.getLikeCount()) ? "0" : activity.stakeInfo.getLikeCount());
            activity.updateChargeButtons();
            break;

        case 3:
            // loadData runs first, then the comment list jumps back to its first row.
            activity.loadData();
            activity.commentListView.setSelection(0);
            activity.stakeInfo.setCommentCount((new StringBuilder()).append("").append(1 + Integer.parseInt(activity.stakeInfo.getCommentCount())).toString());
            activity.commentCountView.setText(AppUtils.isEmpty(activity.stakeInfo.getCommentCount()) ? "0" : activity.stakeInfo.getCommentCount());
            activity.commentEditText.setText("");
            // The comment type returns to 1 and replyTo is emptied, ready for the next comment.
            activity.commentType = 1;
            activity.replyTo = "";
            break;

        default:
            break;
        }
    }
}

/*
 * Listens for incoming text messages. For each message whose body contains a fixed marker text, it
 * takes out the first run of digits and rebroadcasts it inside the app as a verification code. Raw
 * PDU segments are first rebuilt into SmsMessage objects, and each one is checked on its own, so
 * text split across segments is scanned segment by segment.
 */
package com.alrovel.dz.receiver;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

@SuppressLint("SimpleDateFormat")
public class SMSReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // pdus holds one raw PDU byte array per message segment, in the order they
                // arrived.
                Object[] pdus = (Object[]) extras.get("pdus");
                SmsMessage[] seg = new SmsMessage[pdus.length];
                for (int i = 0; i < pdus.length; i++) {
                    seg[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
                }
                for (SmsMessage message : seg) {
                    String content = message.getMessageBody().trim();
                    if (content.contains("示例科技")) {
                        // collect the first run of digits in the message as the verification code
                        String code = "";
                        // flag 1 means no digit has been seen yet and 2 means the scan is inside
                        // the digit run. The first non-digit after the run stops the loop, so a
                        // body such as "code 4821, valid 5 min" yields 4821 and never reaches the
                        // 5.
                        int flag = 1;
                        int index = 0;
                        while (index < content.length()) {
                            if (Character.isDigit(content.charAt(index))) {
                                flag = 2;
                                code = code + content.charAt(index);
                            } else if (flag == 2) {
                                break;
                            }
                            index++;
                        }
                        // A body with no digits still sends this broadcast, with no digits in the
                        // extra.
                        Intent intent2 = new Intent("com.alrovel.dz.sms_code");
                        // Limiting the broadcast to this package keeps the code from reaching
                        // receivers in other apps.
                        intent2.setPackage(context.getPackageName());
                        intent2.putExtra("smsCode", code);
                        context.sendBroadcast(intent2);
                    }
                }
            }
        }
    }
}

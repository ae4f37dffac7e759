/*
 * Drives the SMS receiver declared in the manifest with hand-built delivery PDUs. codesAfter sends
 * each text as an SMS_RECEIVED broadcast, runs the main looper so the receiver handles it, then
 * collects the smsCode extra of every sms_code broadcast the app sent. The test checks which texts
 * produce a code.
 */
package com.alrovel.dz.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The SMS code receiver declared in the manifest: a text from the service becomes the sms_code broadcast. */
@RunWith(RobolectricTestRunner.class)
public class SMSReceiverTest {

    /** A GSM SMS-DELIVER PDU from 10690000 with the body in UCS-2. */
    private static byte[] pdu(String body) {
        // UTF-16BE gives two bytes per character, matching the UCS-2 coding set written below;
        // "验证码" becomes 6 bytes.
        byte[] text = body.getBytes(StandardCharsets.UTF_16BE);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x00); // default service centre
        out.write(0x04); // SMS-DELIVER
        out.writeBytes(new byte[] {0x08, (byte) 0x81, 0x01, (byte) 0x96, 0x00, 0x00}); // sender
        out.write(0x00); // protocol
        out.write(0x08); // UCS-2
        out.writeBytes(new byte[] {0x42, 0x10, 0x10, 0x21, 0x43, 0x00, 0x00}); // time stamp
        // The user data length is one byte holding the octet count, so a body must stay within 127
        // characters (254 bytes); it is written just before the bytes it counts.
        out.write(text.length);
        out.writeBytes(text);
        return out.toByteArray();
    }

    /** The codes broadcast after the phone receives these texts. */
    private static List<String> codesAfter(String... bodies) {
        Application app = RuntimeEnvironment.getApplication();
        for (String body : bodies) {
            // Each text goes out in its own broadcast, with a single PDU in the pdus extra.
            app.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
                    .putExtra("pdus", new Object[] {pdu(body)}));
        }
        // Broadcasts are delivered only when the main looper runs, so idling here lets the
        // receiver handle every text before the sent broadcasts are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> codes = new ArrayList<>();
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            // Other broadcasts the app sent are skipped; the codes keep the order in which they
            // were broadcast.
            if ("com.alrovel.dz.sms_code".equals(sent.getAction())) codes.add(sent.getStringExtra("smsCode"));
        }
        return codes;
    }

    @Test
    public void aTextWithTheCodeBecomesTheBroadcastAndOtherTextsDoNot() {
        // Exactly one code is expected. The first text yields no broadcast, and from the second
        // only the six-digit number counts, not the 5 or the trailing 2.
        assertEquals(List.of("482916"), codesAfter("您的快递已到，取件码 5521", "【示例科技】验证码 482916，5分钟内有效，请勿告诉他人 2"));
    }
}

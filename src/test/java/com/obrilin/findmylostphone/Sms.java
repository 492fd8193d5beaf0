/*
 * Builds a single-part GSM SMS-DELIVER PDU from a sender and body and broadcasts it the way the
 * platform does on arrival, so the app's receiver decodes a real message. receive idles the main
 * looper after sending, so receivers have finished before the caller goes on.
 */
package com.obrilin.findmylostphone;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/** Delivers SMS as SMS_RECEIVED broadcasts of real GSM SMS-DELIVER PDUs (UCS-2 text, up to 70 chars). */
public final class Sms {

    public static void receive(String from, String body) {
        RuntimeEnvironment.getApplication().sendBroadcast(received(from, body));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent received(String from, String body) {
        ByteArrayOutputStream pdu = new ByteArrayOutputStream();
        pdu.write(0); // no service centre
        pdu.write(0x04); // SMS-DELIVER
        // Semi-octet form: drops the '+', pads an odd digit count with F and swaps each pair, so
        // "+1555123" gives 1555123F and a last byte of 0xF3.
        String digits = from.substring(1) + (from.length() % 2 == 0 ? "F" : "");
        pdu.write(from.length() - 1);
        pdu.write(0x91); // international number
        for (int i = 0; i < digits.length(); i += 2) {
            pdu.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
        }
        pdu.write(0); // protocol
        pdu.write(0x08); // UCS-2
        pdu.writeBytes(new byte[]{0x62, 0x21, 0x71, 0x01, 0x00, 0x00, 0x00}); // 2026-12-17 10:00:00
        byte[] text = body.getBytes(StandardCharsets.UTF_16BE);
        // Length is in octets, two per UCS-2 char, and write keeps only the low 8 bits, so a
        // 67-char body gives 134.
        pdu.write(text.length);
        pdu.writeBytes(text);
        return new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[]{pdu.toByteArray()})
                .putExtra("format", "3gpp");
    }
}

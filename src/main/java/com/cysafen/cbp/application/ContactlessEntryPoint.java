package com.cysafen.cbp.application;

import app.payment.MessageBus;
import app.payment.AppContext;
import app.payment.EmptyValueRecord;
import app.payment.ConnectivityCheck;
import app.payment.EventBus2;
import app.payment.ObjectUtils;
import app.payment.ResultRecord;
import app.payment.SecureConfig;
import app.payment.ServiceLocator;
import util.BitOps;

import android.nfc.cardemulation.HostApduService;
import android.os.Bundle;

/**
 * Host card emulation service. Each command APDU is answered either with a bare status word or
 * with the bytes resolved from a transaction registered on the default event bus.
 */
public class ContactlessEntryPoint extends HostApduService {

    // Counters rewritten on every call; they only steer the parity checks below.
    public static int opIndex;
    public static int nextOpIndex = 1;

    /**
     * Set once in onCreate from the provisioning header check. While false, every command is
     * rejected with 6A88, including SELECT.
     */
    public boolean sessionActive;

    /**
     * Reports connectivity through AppContext.requireContext, so it depends on onCreate having
     * initialised AppContext first.
     */
    public static boolean isSessionValid() {
        int counter = nextOpIndex;
        int mixed = ((counter ^ 0xd | counter & 0xd) << 1) - (~counter & 0xd | counter & ~0xd);
        opIndex = mixed % 128;
        int parity = mixed % 2;
        boolean connected = ConnectivityCheck.checkConnectivity(AppContext.requireContext());
        int current = opIndex;
        int step = ((current | 0x28) << 1) - (current ^ 0x28);
        int next = (step & ~0) + (step | 0xffffffff);
        nextOpIndex = next % 128;
        if ((next % 2 == 0 ? 65 : 92) != 65) {
            return connected;
        }
        throw new NullPointerException();
    }

    /**
     * Both branches make the same close call on the session tracker.
     */
    public static void closeSession() {
        int counter = opIndex;
        int masked = counter & 0x79;
        int mixed = masked - ~(counter ^ 0x79 | masked) - 1;
        nextOpIndex = mixed % 128;
        if ((mixed % 2 == 0 ? 0 : 1) != 1) {
            ServiceLocator.getSessionTracker().close();
            int divisor = 16 / 0;
        } else {
            ServiceLocator.getSessionTracker().close();
        }
    }

    @Override
    public final void onCreate() {
        int counter = nextOpIndex;
        int mixed = (counter ^ 0x19) - ~((counter & 0x19) << 1) - 1;
        opIndex = mixed % 128;
        int parity = mixed % 2;
        // Initialisation comes first because isSessionValid later reads its context through
        // AppContext.
        AppContext.init(this.getApplicationContext());
        int current = opIndex;
        int step = ((current | 0x2b) << 1) - (current ^ 0x2b);
        nextOpIndex = step % 128;
        int stepParity = step % 2;
        // A missing or invalid provisioning header leaves the service inactive, and the default
        // event bus is then not created here.
        boolean notProvisioned = !ServiceLocator.getProvisioning().hasValidHeader();
        boolean active;
        if (!notProvisioned) {
            int base = opIndex;
            int difference = BitOps.difference((base | 0x1c) << 1, base ^ 0x1c, 0, 1);
            nextOpIndex = difference % 128;
            int differenceParity = difference % 2;
            // The default bus is created up front so that later posts and fallback registrations
            // use the same instance.
            EventBus2.getOrCreateDefaultBus();
            int following = nextOpIndex;
            int sum = (following ^ 0x10) + ((following & 0x10) << 1);
            int adjusted = (sum & ~0) + (sum | 0xffffffff);
            opIndex = adjusted % 128;
            int adjustedParity = adjusted % 2;
            active = true;
        } else {
            int shifted = opIndex + 79;
            nextOpIndex = shifted % 128;
            int shiftedParity = shifted % 2;
            active = false;
        }

        this.sessionActive = active;
        int last = nextOpIndex;
        int masked = last & 0x1d;
        int combined = last ^ 0x1d | masked;
        int total = (masked ^ combined) + ((combined & masked) << 1);
        opIndex = total % 128;
        if ((total % 2 == 0 ? 1 : 0) == 1) {
            return;
        }
        throw new NullPointerException();
    }

    @Override
    public final void onDeactivated(int reason) {
        int counter = nextOpIndex;
        int masked = counter & 0xf;
        int mixed = ((counter ^ 0xf | masked) << 1) - ~-((counter | 0xf) & ~masked) - 1;
        opIndex = mixed % 128;
        if ((mixed % 2 != 0 ? 14 : 96) == 96) {
            // A result record is posted only when provisioned and the reason is 0, which is
            // HostApduService.DEACTIVATION_LINK_LOSS. A plain deselect, reason 1, posts nothing.
            if (ServiceLocator.getProvisioning().hasValidHeader() && reason == 0) {
                EventBus2.getOrCreateDefaultBus().post(new ResultRecord());
                int current = opIndex;
                int common = current & 0x79;
                int exclusive = (current | 0x79) & ~common;
                int carry = common << 1;
                int total = (exclusive & carry) + (exclusive | carry);
                nextOpIndex = total % 128;
                int totalParity = total % 2;
            }
            int sum = BitOps.sum(opIndex, 94, 0, 1);
            nextOpIndex = sum % 128;
            int sumParity = sum % 2;
            return;
        }
        ServiceLocator.getProvisioning().hasValidHeader();
        throw new NullPointerException();
    }

    @Override
    public final byte[] processCommandApdu(byte[] apduBytes, Bundle bundle) {
        int counter = opIndex;
        int mixed = (counter & ~0x31 | ~counter & 0x31) + ((counter & 0x31) << 1);
        int current = mixed % 128;
        nextOpIndex = current;
        byte[] response;
        ready: {
            if ((mixed % 2 == 0 ? 8 : 3) != 8) {
                if ((this.sessionActive ? 40 : 1) == 40) {
                    break ready;
                }
            } else {
                boolean active = this.sessionActive;
                int divisor = 4 / 0;
                if (active) {
                    break ready;
                }
            }
            int step = ((current | 0x5d) << 1) - ~-(current & ~0x5d | ~current & 0x5d) - 1;
            opIndex = step % 128;
            int stepParity = step % 2;
            // The rejection is recorded on the session tracker before the 6A88 reply is built.
            ServiceLocator.getSessionTracker().reject();
            int base = opIndex;
            int common = base & 0x51;
            int exclusive = (base | 0x51) & ~common;
            int carry = -(-(common << 1));
            int total = (exclusive & carry) + (exclusive | carry);
            nextOpIndex = total % 128;
            int totalParity = total % 2;
            // Session not active: answer with status word 6A88
            response = ObjectUtils.shortToBytes((short) 0x6a88);
            int following = nextOpIndex;
            int sum = ((following | 0x2b) << 1) - (following ^ 0x2b);
            opIndex = sum % 128;
            int sumParity = sum % 2;
            int shifted = opIndex + 5;
            nextOpIndex = shifted % 128;
            int shiftedParity = shifted % 2;
            return response;
        }

        int masked = current & 0x41;
        int selected = masked + (current ^ 0x41 | masked);
        opIndex = selected % 128;
        int selectedParity = selected % 2;
        // -92 is the SELECT instruction byte (0xA4)
        if ((ServiceLocator.getApduParser().readByte1(apduBytes) == -92 ? 40 : 34) == 40) {
            int step = nextOpIndex + 35 - 1;
            int next = (step & ~0) + (step | 0xffffffff);
            opIndex = next % 128;
            if ((next % 2 != 0 ? 60 : 24) != 24) {
                isSessionValid();
                throw new NullPointerException();
            }
            // A SELECT with connectivity closes the session and returns only a status word. A
            // SELECT without connectivity falls through to the transaction path like any other
            // command.
            if (isSessionValid()) {
                int base = opIndex;
                int flipped = base & ~0x61 | ~base & 0x61;
                int carry = (base & 0x61) << 1;
                int total = (flipped ^ carry) + ((carry & flipped) << 1);
                nextOpIndex = total % 128;
                int statusWord;
                if ((total % 2 != 0 ? 0 : 1) != 0) {
                    closeSession();
                    statusWord = 31074;
                } else {
                    closeSession();
                    statusWord = 27010;
                }

                return ObjectUtils.shortToBytes((short) statusWord);
            }
        }

        // The raw command bytes are stored before the command object is registered as the bus
        // fallback.
        SecureConfig.setData(apduBytes);
        EmptyValueRecord command = new EmptyValueRecord();
        MessageBus.Response transaction = EventBus2.getOrCreateDefaultBus().request(command);
        // The one-element array supplies an empty byte array as the default value passed to
        // resolveAs.
        byte[][] defaults = {new byte[0]};
        response = transaction.resolveAs(byte[].class, defaults);
        int base = opIndex;
        int common = base & 0x69;
        int combined = -(-(base ^ 0x69 | common));
        int total = (common ^ combined) + ((combined & common) << 1);
        nextOpIndex = total % 128;
        int totalParity = total % 2;
        int shifted = opIndex + 5;
        nextOpIndex = shifted % 128;
        int shiftedParity = shifted % 2;
        return response;
    }
}

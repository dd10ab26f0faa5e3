/*
 * Builds a table that turns an AudioAction's ordinal into a fixed case number from 1 to 34, so a
 * switch over AudioAction can index this array instead of depending on the enum's declaration
 * order. The array has one slot per AudioAction constant, and any constant not listed keeps the
 * value 0. Each assignment is guarded separately, so a constant that cannot be found skips only
 * its own slot and the table is still built.
 */
package app.media.events;

import gi.AudioAction;

// Maps AudioAction ordinals to switch case indices.
public abstract class AudioActionOrdinals {
    /**
     * Indexed by AudioAction.ordinal(); a value of 0 means no case number was assigned.
     */
    public static final int[] $SwitchMap$gi$AudioAction;

    static {
        // Sized from values() so every ordinal present at run time has a slot; Java initializes
        // int arrays to 0.
        int[] ordinals = new int[AudioAction.values().length];
        // NoSuchFieldError is thrown if the named constant is absent from the AudioAction class
        // loaded at run time; catching it leaves that slot at 0 and lets the remaining assignments
        // run.
        try {
            // For example, with AudioInitiate at ordinal k, ordinals[k] becomes 1, and a lookup by
            // that action's ordinal returns 1.
            ordinals[AudioAction.AudioInitiate.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AudioAction.AudioAccept.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AudioAction.AudioOffer.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AudioAction.AudioAnswer.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AudioAction.AudioConnect.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AudioAction.AudioReject.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AudioAction.AudioCancel.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AudioAction.AudioEnd.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AudioAction.AudioMiss.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AudioAction.AudioUIShown.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            // AudioUICleared, which ActivityLifecycleTracker dispatches on pause, maps to case 11.
            ordinals[AudioAction.AudioUICleared.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AudioAction.AudioInvitationShown.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AudioAction.AudioInvitationCleared.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AudioAction.AudioOutgoingUIShown.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            // AudioOutgoingUICleared, which ActivityLifecycleTracker dispatches when an activity
            // is destroyed while the outgoing-call UI is shown, maps to case 15.
            ordinals[AudioAction.AudioOutgoingUICleared.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AudioAction.AudioIncomingSoundStart.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AudioAction.AudioOutgoingSoundStart.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AudioAction.AudioSoundStop.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AudioAction.AudioMicPermissionAllowed.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AudioAction.AudioMicPermissionBlocked.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AudioAction.AudioInputDeviceChanged.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AudioAction.AudioOutputDeviceChanged.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AudioAction.AudioMute.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AudioAction.AudioUnMute.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AudioAction.AudioVoice.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AudioAction.AudioStart.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AudioAction.AudioReconnectState.ordinal()] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            // The renegotiation actions take the consecutive case numbers 28 to 34.
            ordinals[AudioAction.AudioRenegotiationInitiate.ordinal()] = 28;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AudioAction.AudioRenegotiationAccept.ordinal()] = 29;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AudioAction.AudioRenegotiationCancel.ordinal()] = 30;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AudioAction.AudioRenegotiationReject.ordinal()] = 31;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AudioAction.AudioRenegotiationMiss.ordinal()] = 32;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AudioAction.AudioRenegotiationTrackAdded.ordinal()] = 33;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[AudioAction.AudioRenegotiationTrackRemoved.ordinal()] = 34;
        } catch (NoSuchFieldError e) {}
        // Published only after every slot is filled; the field is final, but the array's elements
        // can still be written.
        $SwitchMap$gi$AudioAction = ordinals;
    }
}

/*
 * Names for the events of an audio call: initiation, offer and answer, connect, reject and end,
 * the screens and sounds shown or cleared, mic permission and device changes, mute, and
 * renegotiation of tracks. Ordinals follow declaration order.
 */
package gi;

/** What happens in an audio call, as the call's parts tell each other. */
public enum AudioAction {
    AudioInitiate, AudioAccept, AudioOffer, AudioAnswer, AudioConnect, AudioReject, AudioCancel, AudioEnd,
    AudioMiss, AudioUIShown, AudioUICleared, AudioInvitationShown, AudioInvitationCleared, AudioOutgoingUIShown,
    AudioOutgoingUICleared, AudioIncomingSoundStart, AudioOutgoingSoundStart, AudioSoundStop,
    AudioMicPermissionAllowed, AudioMicPermissionBlocked, AudioInputDeviceChanged, AudioOutputDeviceChanged,
    AudioMute, AudioUnMute, AudioVoice, AudioStart, AudioReconnectState, AudioRenegotiationInitiate,
    AudioRenegotiationAccept, AudioRenegotiationCancel, AudioRenegotiationReject, AudioRenegotiationMiss,
    AudioRenegotiationTrackAdded, AudioRenegotiationTrackRemoved
}

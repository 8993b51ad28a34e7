// Stand-in for OneSignal's bundled ShortcutBadger SonyHomeBadger (OneSignal is on no registry here):
// only the type, which the copied query handler keeps; no member is used.
package com.onesignal.shortcutbadger.impl;

public class SonyHomeBadger {
}

package com.daldedex.library;

import android.widget.ViewAnimator;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Replaces Robolectric's ShadowViewAnimator, which keeps a child index of its own that
 * ViewSwitcher.getNextView does not read, so that the framework's ViewAnimator code runs as on a
 * device.
 */
@Implements(ViewAnimator.class)
public class FrameworkViewAnimatorShadow extends ShadowViewGroup {
}

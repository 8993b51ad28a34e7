/** Every test draws as a device does, in one Robolectric sandbox that shares the one server replacement. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
package com.bg.covermaker;

import org.robolectric.annotation.GraphicsMode;

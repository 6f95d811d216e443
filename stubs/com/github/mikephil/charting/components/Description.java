// Stand-in for MPAndroidChart (JitPack only, not served here): the chart's description (it has no text here).
package com.github.mikephil.charting.components;

public final class Description extends ComponentBase {
}

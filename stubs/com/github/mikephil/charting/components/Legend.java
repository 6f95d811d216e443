// Stand-in for MPAndroidChart (JitPack only, not served here): the legend. The charts here draw none: their data sets have no labels.
package com.github.mikephil.charting.components;

public final class Legend extends ComponentBase {
}

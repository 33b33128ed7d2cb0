// Stand-in for the auto image slider library, which is not served here: the indicator animations the app names.
package com.smarteist.autoimageslider;

public enum IndicatorAnimations {
    WORM
}

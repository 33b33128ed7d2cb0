// Stand-in for the auto image slider library, which is not served here: the page transforms the app names.
package com.smarteist.autoimageslider;

public enum SliderAnimations {
    SIMPLETRANSFORMATION
}

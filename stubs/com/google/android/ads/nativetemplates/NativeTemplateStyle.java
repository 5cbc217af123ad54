// Stand-in for Google's native-ad templates, which no registry here serves: a plain placeholder
// that shows a native ad as a solid box with the word "Ad".
package com.google.android.ads.nativetemplates;

public class NativeTemplateStyle {
    public static class Builder {
        /**
         * The style built here holds nothing.
         */
        public NativeTemplateStyle build() {
            return new NativeTemplateStyle();
        }
    }
}

package com.quasaza.chacha.databinding;

import androidx.viewbinding.ViewBinding;

public final class DialogEditProfileProgressBinding implements ViewBinding {

}

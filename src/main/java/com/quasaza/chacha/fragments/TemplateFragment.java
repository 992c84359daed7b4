/*
 * Declares an empty BaseFragment subclass that adds no fields or methods.
 */
package com.quasaza.chacha.fragments;

public class TemplateFragment extends BaseFragment {
}

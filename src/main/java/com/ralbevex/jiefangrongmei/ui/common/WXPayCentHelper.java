/*
 * Declares a public class that has no fields or methods of its own.
 */
package com.ralbevex.jiefangrongmei.ui.common;

public class WXPayCentHelper {
}

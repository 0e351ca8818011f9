/*
 * Empty class with no fields or methods, so it holds no data.
 */
package com.ralbevex.jiefangrongmei.entity.response;

public class Params {
}

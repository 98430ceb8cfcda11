/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.norletro.common.json;

public class VirusBean {
}

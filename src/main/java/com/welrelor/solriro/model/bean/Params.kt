/*
 * Empty class with no members, so instances carry no data and compare by identity.
 */
package com.welrelor.solriro.model.bean

class Params

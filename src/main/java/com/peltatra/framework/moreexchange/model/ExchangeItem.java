/*
 * Holds one exchange wall entry; the parser fills only its image URL.
 */
package com.peltatra.framework.moreexchange.model;

public class ExchangeItem {
    public String imageUrl;
}

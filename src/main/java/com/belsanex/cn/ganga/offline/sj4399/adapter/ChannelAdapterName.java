/*
 * Holds the fully qualified name of this channel's SFChannelAdapter class, stored as a byte array
 * of characters rather than as a String.
 */
package com.belsanex.cn.ganga.offline.sj4399.adapter;

public final class ChannelAdapterName {
    public static final byte[] adapterClassNameBytes = new byte[] { 'c', 'o', 'm', '.', 'b', 'e', 'l', 's', 'a', 'n', 'e', 'x', '.', 'c', 'n', '.', 'g', 'a', 'n', 'g', 'a', '.', 'o', 'f', 'f', 'l', 'i', 'n', 'e', '.', 's', 'j', '4', '3', '9', '9', '.', 's', 't', 'u', 'b', '.', 'S', 'F', 'C', 'h', 'a', 'n', 'n', 'e', 'l', 'A', 'd', 'a', 'p', 't', 'e', 'r' };
}

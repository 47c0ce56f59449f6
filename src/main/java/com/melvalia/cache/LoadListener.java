/*
 * Callback fired after an asset is read; AssetTextLoader passes status 0.
 */
package com.melvalia.cache;

/**
 * 资源加载的过程监听
 */
public interface LoadListener {
	public void onLoaded(String assetName, int status);
}

package org.anddev.andengine.opengl.texture.region;

/**
 * Stand-in for AndEngine's tiled texture region: an image cut into columns and rows, as large as
 * one tile.
 */
public class TiledTextureRegion extends TextureRegion {
	public TiledTextureRegion(int pWidth, int pHeight, int pTileColumns, int pTileRows) {
		super(pWidth / pTileColumns, pHeight / pTileRows);
	}
}

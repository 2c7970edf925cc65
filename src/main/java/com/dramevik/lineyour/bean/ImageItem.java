package com.dramevik.lineyour.bean;

import java.io.Serializable;

/**
 * 图片
 * 
 *
 */
public class ImageItem implements Serializable{
  /**
   * 图片id
   */
  public String imageId;
  /**
   * 缩略图路径
   */
  public String thumbnailPath;
  /**
   * 正常图路径
   */
  public String imagePath;
  /**
   * 是否选中
   */
  public boolean isSelected = false;
}

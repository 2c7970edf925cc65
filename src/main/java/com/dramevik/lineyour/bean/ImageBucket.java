/*
 * Album: a name, its images, and a count that starts at zero.
 */
package com.dramevik.lineyour.bean;

import java.util.List;

/***
 * 图片专辑
 * 
 *
 */
public class ImageBucket {
  public int count = 0;
  public String bucketName;
  public List<ImageItem> imageList;

}

/*
 * Checked exception that carries an optional message and adds no state of its own.
 */
package com.cysafen.cbp.generic.common.model;

public class ModelException
  extends Exception
{
  public ModelException(String paramString)
  {
    super(paramString);
  }
  
  public ModelException() {}
}

/*
 * Response bean shared by timbrarCFDI and timbrarCFDIAddenda; properties from Respuesta.
 */
package dranoto;

public class RespTimbrarCFDI extends Respuesta {
}

/*
 * Response bean for timbrarCFDI2; it adds nothing to Respuesta's three properties.
 */
package dranoto;

public class RespTimbrarCFDI2 extends Respuesta {
}

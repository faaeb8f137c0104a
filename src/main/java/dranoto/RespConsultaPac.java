package dranoto;

/**
 * Response whose datos is the name of the PAC in use.
 */
public class RespConsultaPac extends Respuesta {
}

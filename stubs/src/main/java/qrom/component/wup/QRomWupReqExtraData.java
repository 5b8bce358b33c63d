// Stands in for the component SDK's request extra data: carried with a request, unused by this stand-in.
package qrom.component.wup;

public class QRomWupReqExtraData {
}

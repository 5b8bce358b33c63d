// Stands in for the component SDK's response extra data: carried with a reply, unused by this stand-in.
package qrom.component.wup;

public class QRomWupRspExtraData {
}

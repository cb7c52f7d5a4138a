/*
 * Serializes one packet into a fixed 10 KB frame and writes it to a stream in a single call. A
 * subclass supplies getBodySize, getPacketId and processOutput. sendPacket sizes the body once,
 * resets both cursors, and lets processOutput fill the body through the writeBody helpers. It then
 * frames the body as 4 header bytes, packet id, body length, two zero ints, the body and 4 rear
 * bytes, so an n-byte body yields n+24 bytes.
 */
package android.ys.com.monitor_util;

import java.io.IOException;
import java.io.OutputStream;

public abstract class IntercomOutput {

	//-----变量
	private static final int Max_Buffer_Size=10* 1024;	
	/**
	 * The whole frame must fit here, so a body can hold at most 10240-24 = 10216 bytes.
	 */
	private final byte[] buffer=new byte[Max_Buffer_Size];
	private int index=0;
	
	protected byte[] body=null;	
	protected int length=0;
	
	//----方法 
	/**
	 * 传递数据包
	 * */
	public boolean sendPacket(OutputStream os){
		try {
			// The body array is created only on the first send, so getBodySize is read once and
			// later packets reuse the same array.
			if(body==null)
			    body=new byte[this.getBodySize()];
			// Both cursors must be reset before processOutput, or the new body would append after
			// the previous packet's bytes.
			clear();
			
			processOutput();
			
			this.writeBytes(PacketHeader.header, 4);
			
			this.writeInt(getPacketId());
			// length is read after processOutput, so it counts the bytes the subclass actually
			// wrote.
			this.writeInt(length);
			
			this.writeInt(0);
			this.writeInt(0);
			
			this.writeBytes(body, length);
			
			this.writeBytes(PacketHeader.rear, 4);		
			
			os.write(buffer, 0, index);
			os.flush();  
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			// An IOException from write or flush is reported as false.
			return false;
		}	
		
	}
	//-----抽象
	public abstract int getPacketId();
	
	public abstract void processOutput();
	
	public abstract int getBodySize();
	
	
	//-----输出
	private void writeByte(byte val){
		buffer[index++]=val;
	}

	private void writeChar(char val){
		byte[] temp=PacketUtil.charToBytes(val);		
		buffer[index++]=temp[0];
		buffer[index++]=temp[1];		
	}
	 
	private void writeShort(short val){
		byte[] temp=PacketUtil.shortToBytes(val);
		buffer[index++]=temp[0];
		buffer[index++]=temp[1];
	}
	
	private void writeInt(int val){
		byte[] temp=PacketUtil.intToBytes(val);
		for(int i=0;i<4;i++){
			buffer[index++]=temp[i];
		}
	}
	private void writeLong(long val){
		byte[] temp=PacketUtil.longToBytes(val);
		for(int i=0;i<8;i++){
			buffer[index++]=temp[i];
		}
	}
	private void writeFloat(float val){
		byte[] temp=PacketUtil.floatToBytes(val);
		for(int i=0;i<4;i++){
			buffer[index++]=temp[i];
		}
	}
	
	private void writeDouble(double val){
		byte[] temp=PacketUtil.doubleToBytes(val);
		for(int i=0;i<8;i++){
			buffer[index++]=temp[i];
		}
	}
	
	private void writeBytes(byte[] temp,int l){		
		for(int i=0;i<l;i++){
			buffer[index++]=temp[i];			
		}
	}
	
	
	//-----------
	protected void writeBodyByte(byte val){		
		// Each writeBody helper advances length, which sendPacket later sends as the body size and
		// uses to copy the body.
		body[length++]=val;
	}

	protected void writeBodyChar(char val){
		byte[] temp=PacketUtil.charToBytes(val);		
		body[length++]=temp[0];
		body[length++]=temp[1];
	}
	 
	protected void writeBodyShort(short val){
		byte[] temp=PacketUtil.shortToBytes(val);
		body[length++]=temp[0];
		body[length++]=temp[1];
	}
	
	protected void writeBodyInt(int val){
		byte[] temp=PacketUtil.intToBytes(val);
		for(int i=0;i<4;i++){
			body[length++]=temp[i];
		}
	}
	
	protected void writeBodyLong(long val){
		byte[] temp=PacketUtil.longToBytes(val);
		for(int i=0;i<8;i++){
			body[length++]=temp[i];
		}
	}
	
	protected void writeBodyFloat(float val){
		byte[] temp=PacketUtil.floatToBytes(val);
		for(int i=0;i<4;i++){
			body[length++]=temp[i];
		}
	}
	
	protected void writeBodyDouble(double val){
		byte[] temp=PacketUtil.doubleToBytes(val);
		for(int i=0;i<8;i++){
			body[length++]=temp[i];
		}
	}
	
	protected void writeBodyBytes(byte[] temp,int l){
		for(int i=0;i<l;i++){
			body[length++]=temp[i];
		}
	}
	
	
	private void clear(){
		index=0;
		length=0;
	}
}

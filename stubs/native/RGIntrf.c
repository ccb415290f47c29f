/*
 * Stand-in for RGIntrf, the maker's JNI library that passes ReportGeneratorPanel's request packets
 * to the ARZii Report Generator (a host program, absent). It decodes each packet
 *   [length LE16, whole packet][1][2][command][option, for commands 4, 5 and 10][strings][rest]
 * (a string is a LE16 byte count and the bytes), appends one line per request to RGIntrf.log in the
 * working folder, and answers 0 (done). Line: name, option, each string as text, the rest as hex:
 *   report	option=4 generate	string=C:\...\Sa.rpl	rest=0a00...
 */
#include <jni.h>
#include <stdio.h>

static const char *commandName(int command)
{
	switch (command)
	{
	case 1: return "establish";
	case 4: return "report";
	case 5: return "template";
	case 8: return "close";
	case 10: return "layout";
	case 11: return "moduleName";
	default: return "unknown";
	}
}

static const char *optionName(int command, int option)
{
	if (command == 4)
	{
		switch (option)
		{
		case 2: return "view";
		case 3: return "print";
		case 4: return "generate";
		case 5: return "generateGPIB";
		}
	}
	else if (option == 1)
		return "new";
	else if (option == 2)
		return "edit";
	return "unknown";
}

/* Writes one length-prefixed string as text (control bytes as \xNN); returns the position after it,
   or -1 if the packet ends first. */
static int writeString(FILE *log, const unsigned char *b, int pos, int size)
{
	int len, i;

	if (pos + 2 > size)
		return -1;
	len = b[pos] | (b[pos + 1] << 8);
	if (pos + 2 + len > size)
		return -1;
	fputs("\tstring=", log);
	for (i = pos + 2; i < pos + 2 + len; i++)
	{
		if (b[i] < 0x20 || b[i] == 0x7f)
			fprintf(log, "\\x%02x", b[i]);
		else
			fputc(b[i], log);
	}
	return pos + 2 + len;
}

JNIEXPORT jint JNICALL Java_tek_apps_dso_sda_rg_ReportGeneratorPanel_sendDataToRG(JNIEnv *env, jobject panel, jbyteArray data)
{
	int size, pos, next, command, option, strings, i;
	unsigned char *b;
	FILE *log;

	if (data == NULL)
		return 0;
	size = (*env)->GetArrayLength(env, data);
	b = (unsigned char *) (*env)->GetByteArrayElements(env, data, NULL);
	if (b == NULL)
		return 0;
	log = fopen("RGIntrf.log", "a");
	if (log == NULL)
	{
		(*env)->ReleaseByteArrayElements(env, data, (jbyte *) b, JNI_ABORT);
		return 0;
	}
	pos = 0;
	if (size < 5 || b[2] != 1 || b[3] != 2)
		fputs("invalid", log);
	else
	{
		command = b[4];
		pos = 5;
		fputs(commandName(command), log);
		if ((b[0] | (b[1] << 8)) != (size & 0xffff))
			fprintf(log, "\tlength=%d of %d", b[0] | (b[1] << 8), size);
		strings = (command == 1 || command == 11) ? 1 : 0;
		if ((command == 4 || command == 5 || command == 10) && pos < size)
		{
			option = b[pos++];
			fprintf(log, "\toption=%d %s", option, optionName(command, option));
			strings = (command == 4 || option == 2) ? 1 : 0;
		}
		for (i = 0; i < strings; i++)
		{
			next = writeString(log, b, pos, size);
			if (next < 0)
				break;
			pos = next;
		}
	}
	if (pos < size)
	{
		fputs("\trest=", log);
		for (i = pos; i < size; i++)
			fprintf(log, "%02x", b[i]);
	}
	fputc('\n', log);
	fclose(log);
	(*env)->ReleaseByteArrayElements(env, data, (jbyte *) b, JNI_ABORT);
	return 0;
}
